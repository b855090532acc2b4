/*
 * Reads a sequence file in which lines starting with '>' are headers and the lines between them
 * form one sequence, and feeds every complete triplet of each sequence into a CodonComposition.
 * For each sequence the lines are joined in dna, cut into non-overlapping triplets from the first
 * base, and dna is emptied, so no codon spans two sequences. Counts add to what the
 * CodonComposition already holds, and setSynonymous runs once after the whole file.
 * computeEveryGene applies the same triplet split to one sequence the caller has already gathered.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;

public class ComputeCodonComposition {
    /**
     * Parse state lives in static fields, so all calls share them.
     */
    private static StringBuffer dna;
    private static String line;
    private static Matcher matcher;
    private static int dnaLength;

    public static void compute(File file, CodonComposition cc)
    {
        //塩基配列
        dna = new StringBuffer(); //バッファStringBuffer「dna」を新たに生成
        //ファイルから配列を読み取る
        try (BufferedReader reader = new BufferedReader(new FileReader(file)))
        {
            //readerから1行読み取る
            line = reader.readLine();
            while (line != null)//ファイルの終わりまで繰り返し
            {
                //正規表現 COMMENT_PATTERN = ">.*" と lineの比較
                //比較の結果を matcherに保存
                matcher = CodonComposition.COMMENT_PATTERN.matcher(line);
                if (matcher.matches()) {//lineが>から始まる分岐点の場合
                    //塩基配列の数を上げる
                    cc.setCDS();
                    //readerから1行読み取る
                    line = reader.readLine();
                    // A header only raises the sequence count; the next line is then examined from
                    // the top of the loop.
                    continue;
                }
                else {
                    //次の>行またはファイルの終わりまでの塩基配列をdnaに連結する
                    while (!matcher.matches()) {
                        //dnaにlineを付け足す
                        dna.append(line);
                        //readerから1行読み取る
                        line = reader.readLine();
                        // At end of file, line stays null, which also ends the outer loop once
                        // this sequence has been counted.
                        if (line == null) {
                            break;
                        }
                        //正規表現 COMMENT_PATTERN = ">.*" と lineの比較
                        //比較の結果を matcherに保存
                        matcher = CodonComposition.COMMENT_PATTERN.matcher(line);
                    }
                }
                //dnaの配列数を取得
                dnaLength = dna.length();
                //position
                int pos=0;
                // Fewer than three bases (a blank line or a short sequence) give no codon.
                if (dnaLength < 3) {dna.delete(0, dnaLength); continue;}
                //dnaの位置pos〜pos+2の範囲の文字列を分節codonNameに保存
                cc.setCodonName(dna.substring(pos, pos + 3));

                // codonName is never null here, so the loop ends only through the break below.
                // line still holds the header that stopped the gathering, so the outer loop
                // handles it next.
                while (cc.codonName!= null)
                {
                    //コドンのカウント
                    cc.setCodonCount();
                    //各位置のGCの数を集計する
                    cc.gcCount();
                    //分節の数を上げる
                    cc.setCodonAll();
                    //位置を移動させる
                    pos += 3;
                    // True once fewer than three bases remain from pos. Example: with 10 bases,
                    // triplets start at 0, 3 and 6; at pos 9 the test is 11 > 9, so the tenth base
                    // is dropped.
                    if (pos+2>dnaLength-1)
                    {
                        //dnaの文字列をすべて取り除く
                        dna.delete(0, dnaLength);
                        break;
                    }
                    else {
                        //位置がbufferの範囲内の場合はsetCodonNameを実行する
                        cc.setCodonName(dna.substring(pos, pos + 3));
                    }
                }
            }
            cc.setSynonymous();
            reader.close();
        }
        catch (FileNotFoundException e) {System.out.println(e);}
        catch (IOException e) {System.out.println(e);}
    }

    /**
     * Same codon split as compute for one sequence; the buffer is emptied afterward.
     */
    public static void computeEveryGene(StringBuffer buffer, CodonComposition cc)
    {
        // Counts add to cc, and the final setSynonymous adds the totals onto synonymous again.
        dnaLength = buffer.length();
        //position
        int pos=0;
        if (dnaLength < 3) {buffer.delete(0, dnaLength); return;}

        cc.setCodonName(buffer.substring(pos, pos + 3));
        while (cc.codonName!= null)
        {
            //コドンのカウント
            cc.setCodonCount();
            cc.gcCount();
            cc.setCodonAll();
            pos += 3;
            if (pos+2>dnaLength-1)
            {
                buffer.delete(0, dnaLength);
                break;
            }
            else {
                cc.setCodonName(buffer.substring(pos, pos + 3));
            }
        }
        cc.setSynonymous();
    }
}
