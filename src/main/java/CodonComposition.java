/*
 * Holds the codon statistics for one sequence file or gene and turns them into console text, table
 * cells and CSV files. Counts grow one codon at a time: the caller sets codonName to a triplet,
 * then calls setCodonCount, gcCount and setCodonAll, and calls setCDS once per sequence header.
 * After all codons are counted, setSynonymous must run once, because every RF and RSCU value
 * divides a codon's count by its amino acid's total in synonymous. init resets every counter so
 * the object can be reused, and fileName must be set before the outputs that print it.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class CodonComposition
{
    public int cds=0; //配列数
    public int codonAll=0; //分節の数
    public String codonName; //分節
    /**
     * Indexed by the code from codonNum, 0 to 63: 16 times the first base plus 4 times the second
     * plus the third, with T=0, C=1, A=2, G=3.
     */
    public int[] codonCount = new int[64]; //各コドンをカウント
    public int[] gcLetter = new int[3]; //塩基配列中の各位置の塩基のG又はCの塩基数を保存
    /**
     * matches() requires the whole line to fit, so only lines that start with '>' are headers, and
     * a '>' later in a line does not count.
     */
    public static final Pattern COMMENT_PATTERN = Pattern.compile(">.*"); //正規表現 ">.*" を定義
    /**
     * Filled only by setSynonymous, in the same order as AMINO.
     */
    public int[] synonymous=new int[21]; //アミノ酸をコードするコドン（STOPを含む）の数
    private static final String[] AMINO={"Phe","Leu","Ile","Met","Val","Ser","Pro","Thr","Ala","Tyr","His","Gln","Asn","Lys","Asp","Glu","Cys","Stop","Trp","Arg","Gly"}; //アミノ酸
    /**
     * Rows follow AMINO order and hold up to six codon indices, padded with -1, and setSynonymous
     * stops reading a row at its first -1. For example, row 3 (Met) holds only 35, the code of
     * ATG.
     */
    private static final int [][] AMINO_SYNONYMOUS={{0,1,-1,-1,-1,-1},{2,3,16,17,18,19},{32,33,34,-1,-1,-1},
                                                    {35,-1,-1,-1,-1,-1},{48,49,50,51,-1,-1},{4,5,6,7,44,45},
                                                    {20,21,22,23,-1,-1},{36,37,38,39,-1,-1},{52,53,54,55,-1,-1},
                                                    {8,9,-1,-1,-1,-1},{24,25,-1,-1,-1,-1},{26,27,-1,-1,-1,-1},
                                                    {40,41,-1,-1,-1,-1},{42,43,-1,-1,-1,-1},{56,57,-1,-1,-1,-1},
                                                    {58,59,-1,-1,-1,-1},{12,13,-1,-1,-1,-1},{10,11,14,-1,-1,-1},
                                                    {15,-1,-1,-1,-1,-1},{28,29,30,31,46,47},{60,61,62,63,-1,-1}}; //アミノ酸AMINOに対応するコドンの配列codonCount中の添字
    /**
     * Inverse of AMINO_SYNONYMOUS: entry n is the AMINO index of codon n. For example, entry 35 is
     * 3 (Met), and entries 10, 11 and 14 are 17 (Stop).
     */
    private static final int[] CODONTOAMINO={0,0,1,1,5,5,5,5,9,9,17,17,16,16,17,18,1,1,1,1,6,6,6,6,10
                                            ,10,11,11,19,19,19,19,2,2,2,3,7,7,7,7,12,12,13,13,5,5,19,
                                              19,4,4,4,4,8,8,8,8,14,14,15,15,20,20,20,20}; //コドンからアミノ酸の添字への変換
    /**
     * Each entry equals the number of codons in the matching AMINO_SYNONYMOUS row, for example 6
     * for Leu and 1 for Met and Trp; RSCU is RF multiplied by this.
     */
    private static final int[] DEGENERACY={2,6,3,1,4,6,4,4,4,2,2,2,2,2,2,2,2,3,1,6,4}; //同義コドンの数
    public String fileName;

    /**
     * Zeroes every counter but leaves codonName and fileName; call it before counting a new file
     * or gene, since all counters only ever add.
     */
    public void init()
    {
        cds=0;
        codonAll=0;
        for (int i=0;i<64;i++)codonCount[i]=0;
        for (int i=0;i<3;i++)gcLetter[i]=0;
        for (int i=0;i<21;i++)synonymous[i]=0;
    }

    public void setCDS(){
        cds++;
    }

    public void setCodonAll(){
        codonAll++;
    }

    public void setCodonCount(){
        // Uses the current codonName, so setCodonName must come first.
        codonCount[codonNum()]++;
    }

    public void setCodonName(String codonName){
        this.codonName=codonName;
    }

    /**
     * Adds each codon's count into its amino acid's total rather than overwriting it, so it should
     * run once per set of counts, after init. Example: with TTT counted 3 times and TTC 5 times,
     * synonymous[0] (Phe) gains 8.
     */
    public void setSynonymous(){
        for (int i=0; i<21; i++)
            for (int j=0; j<6 && AMINO_SYNONYMOUS[i][j] != -1; j++)
                synonymous[i]+=codonCount[AMINO_SYNONYMOUS[i][j]];
    }

    /**
     * Reads codonName as a base-4 number with the first letter most significant, in either case.
     * Example: ATG gives 2*16 + 0*4 + 3*1 = 35. Any other character, such as N, adds 0 and so
     * counts as T.
     */
    private int codonNum()
    {
        //ΣcodonName.charAt(2 - i)引数位置のアルファベットに対応した数*(4^i)
        //returnにそれの総和
        int sum=0;
        for (int i = 0; i < 3; i++)
        {
            switch (codonName.charAt(2 - i))
            {
                case 'A':
                case 'a':sum += 2*((int)Math.pow(4,i)); break;
                case 'T':
                case 't':sum += 0*((int)Math.pow(4,i)); break;
                case 'G':
                case 'g':sum += 3*((int)Math.pow(4,i)); break;
                case 'C':
                case 'c':sum += 1*((int)Math.pow(4,i)); break;
            }
        }
        return sum;
    }

    /**
     * Inverse of codonNum: takes base-4 digits from the lowest and fills the triplet from its last
     * letter. Example: 35 gives digits 3, 0, 2, read back as A, T, G, so ATG. Only the three
     * lowest digits are used, so 64 and above wrap around.
     */
    public static String numCodon(int number)
    {
        int digit;
        String[] ss=new String[3];

        for(int i=0;i<3;i++){
            digit=number%4;
            number/=4;

            switch(digit){
                case 0 :ss[2-i]="T";break;
                case 1 :ss[2-i]="C";break;
                case 2 :ss[2-i]="A";break;
                case 3 :ss[2-i]="G";break;
            }
        }
        return ss[0]+ss[1]+ss[2];
    }

    /**
     * Name of the amino acid that codon number encodes, for example Met for 35; number must be 0
     * to 63.
     */
    public static String numAmino(int number)
    {
        return AMINO[CODONTOAMINO[number]];
    }

    /**
     * gcLetter[i] counts G or C at letter i+1 of the codon, as the output labels it.
     */
    public void gcCount()
    {
        // Upper- and lower-case C and G both count, and codonName must hold at least three
        // characters.
        for(int i=0;i<3;i++)
            switch(codonName.charAt(i)){
                case 'c':
                case 'C':gcLetter[i]++;break;
                case 'g':
                case 'G':gcLetter[i]++;break;
            }
    }

    public void setFileName(File file)
    {
        fileName=file.getName();
    }

    /**
     * Prints a header, the codon total, the three GC rows and one row per codon in index order
     * (TTT, TTC, TTA, TTG, TCT and so on). Percent and per thousand divide by codonAll, so with no
     * codons counted they print NaN.
     */
    public void outputCodon(){
        double[] valueOfCodons=new double[5];

        System.out.printf("Type               Count       percent      per thousand           RF              RSCU\n");

        System.out.printf("Total codon\t%8d\n",codonAll);

        System.out.printf("1st letter GC\t%8d\t%8.5f\n",gcLetter[0],100.0*gcLetter[0]/codonAll);
        System.out.printf("2nd letter GC\t%8d\t%8.5f\n",gcLetter[1],100.0*gcLetter[1]/codonAll);
        System.out.printf("3rd letter GC\t%8d\t%8.5f\n",gcLetter[2],100.0*gcLetter[2]/codonAll);

        for(int i=0;i<64;i++){
            // RF is the codon's share of its amino acid's codons, or 0 when that amino acid was
            // never seen. RSCU scales RF by that amino acid's codon count, so an even spread gives
            // 1. Example: 30 of 60 Leu codons gives RF 0.5 and RSCU 0.5*6 = 3.0.
            valueOfCodons[3] = synonymous[CODONTOAMINO[i]] == 0 ? 0.0 : (double)codonCount[i]/synonymous[CODONTOAMINO[i]];
            valueOfCodons[4] = valueOfCodons[3] * DEGENERACY[CODONTOAMINO[i]] ;
            System.out.printf("%13s\t%8d\t%8.5f\t%8.5f\t%8.5f\t%8.5f\n",numCodon(i),codonCount[i],100.0*codonCount[i]/codonAll,1000.0*codonCount[i]/codonAll,valueOfCodons[3],valueOfCodons[4]);

        }
    }

    /**
     * Builds cells for a table of 69 rows and 6 columns: row 0 holds the sequence count, row 1 the
     * codon total, rows 2 to 4 the GC rows, and rows 5 to 68 codons 0 to 63. Cells with no value
     * stay null, and every filled value is padded with one space on each side.
     */
    public String[][] resultEveryCodon(){
        String result[][]=new String[69][6];
        double valueOfCodons[]=new double[5];
        int num=0;
        NumberFormat nf;
        // Uses the default locale's number format with exactly two decimals, so decimal and
        // grouping marks follow that locale.
        nf=NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        result[0][0]="Total CDS";
        result[0][1]=" "+cds+" ";
        result[1][0]="Total Codon";
        result[1][1]=" "+codonAll+" ";

        for(int j=2;j<69;j++){
            if(j<5){
                if(j==2)result[j][0]="1st letter GC";
                else if(j==3)result[j][0]="2nd letter GC";
                else result[j][0]="3rd letter GC";
                result[j][1]=" "+gcLetter[j-2]+" ";
                result[j][2]=" "+nf.format(100.0*gcLetter[j-2]/codonAll)+" ";
            }
            else{
                // num tracks the codon index, which lags j by 5, so row 5 is codon 0 (TTT).
                valueOfCodons[3] = synonymous[CODONTOAMINO[num]] == 0 ? 0.0 : (double)codonCount[num]/synonymous[CODONTOAMINO[num]];
                valueOfCodons[4] = valueOfCodons[3] * DEGENERACY[CODONTOAMINO[num]] ;
                result[j][0]=numCodon(num);
                result[j][1]=" "+codonCount[num]+" ";
                result[j][2]=" "+nf.format(100.0*codonCount[num]/codonAll)+" ";
                result[j][3]=" "+nf.format(1000.0*codonCount[num]/codonAll)+" ";
                result[j][4]=" "+nf.format(valueOfCodons[3])+" ";
                result[j][5]=" "+nf.format(valueOfCodons[4])+" ";
                num++;
            }
        }
        return result;
    }

    /**
     * Formats one measure for codon number: type 1 is the count, 2 percent, 3 per thousand, 4 RF
     * and 5 RSCU, matching the header names in saveCodonTable. Any other type returns an empty
     * string.
     */
    public String resultEveryType(int type,int number){
        String result=new String();
        double valueOfCodons[]=new double[5];
        NumberFormat nf;
        nf=NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        valueOfCodons[3] = synonymous[CODONTOAMINO[number]] == 0 ? 0.0 : (double)codonCount[number]/synonymous[CODONTOAMINO[number]];

        switch(type){
            case 1:
                result=" "+codonCount[number]+" ";
                break;
            case 2:
                result=" "+nf.format(100.0*codonCount[number]/codonAll)+" ";
                break;
            case 3:
                result=" "+nf.format(1000.0*codonCount[number]/codonAll)+" ";
                break;
            case 4:
                result=" "+nf.format(valueOfCodons[3])+" ";
                break;
            case 5:
                valueOfCodons[4] = valueOfCodons[3] * DEGENERACY[CODONTOAMINO[number]] ;
                result=" "+nf.format(valueOfCodons[4])+" ";
                break;
        }

        return result;
    }

    /**
     * Writes a CSV file, replacing any existing one: the fileName line, a header, the sequence and
     * codon totals, the three GC rows and one row per codon. Errors opening or writing are printed
     * to standard output, and the method then returns.
     */
    public void saveResultEveryCodon(File file)
    {
        double valueOfCodons[]=new double[5];
        NumberFormat nf;
        nf=NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        try(BufferedWriter out=new BufferedWriter(new FileWriter(file))){

            out.write(fileName);
            out.newLine();
            out.write("Type,Count,percent,per thousand,RF,RSCU");
            out.newLine();
            out.write("Total CDS,"+cds);
            out.newLine();
            out.write("Total codon,"+codonAll);
            out.newLine();
            out.write("1st letter GC,"+gcLetter[0]+","+nf.format(100.0*gcLetter[0]/codonAll));
            out.newLine();
            out.write("2nd letter GC,"+gcLetter[1]+","+nf.format(100.0*gcLetter[1]/codonAll));
            out.newLine();
            out.write("3rd letter GC,"+gcLetter[2]+","+nf.format(100.0*gcLetter[2]/codonAll));
            out.newLine();
            for(int i=0;i<64;i++){
                valueOfCodons[3] = synonymous[CODONTOAMINO[i]] == 0 ? 0.0 : (double)codonCount[i]/synonymous[CODONTOAMINO[i]];
                valueOfCodons[4] = valueOfCodons[3] * DEGENERACY[CODONTOAMINO[i]] ;
                out.write(numCodon(i)+","+codonCount[i]+","+nf.format(100.0*codonCount[i]/codonAll)+","+nf.format(1000.0*codonCount[i]/codonAll)+","+nf.format(valueOfCodons[3])+","+nf.format(valueOfCodons[4]));
                out.newLine();
            }
            out.close();
        }
        catch (FileNotFoundException e) {System.out.println(e);}
        catch (IOException e) {System.out.println(e);}
    }

    /**
     * Writes the same CSV as saveResultEveryCodon but without the fileName line and the Total CDS
     * row.
     */
    public void saveResultEveryGene(File file){
        double[] valueOfCodons=new double[5];
        NumberFormat nf;

        nf=NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        try(BufferedWriter out=new BufferedWriter(new FileWriter(file))){
                out.write("Type,Count,percent,per thousand,RF,RSCU");
                out.newLine();
                out.write("Total codon,"+codonAll);
                out.newLine();
                out.write("1st letter GC,"+gcLetter[0]+","+nf.format(100.0*gcLetter[0]/codonAll));
                out.newLine();
                out.write("2nd letter GC,"+gcLetter[1]+","+nf.format(100.0*gcLetter[1]/codonAll));
                out.newLine();
                out.write("3rd letter GC,"+gcLetter[2]+","+nf.format(100.0*gcLetter[2]/codonAll));
                out.newLine();
                for(int i=0;i<64;i++){
                    valueOfCodons[3] = synonymous[CODONTOAMINO[i]] == 0 ? 0.0 : (double)codonCount[i]/synonymous[CODONTOAMINO[i]];
                    valueOfCodons[4] = valueOfCodons[3] * DEGENERACY[CODONTOAMINO[i]] ;
                    out.write(numCodon(i)+","+codonCount[i]+","+nf.format(100.0*codonCount[i]/codonAll)+","+nf.format(1000.0*codonCount[i]/codonAll)+","+nf.format(valueOfCodons[3])+","+nf.format(valueOfCodons[4]));
                    out.newLine();
                }
                out.close();
        }
        catch (FileNotFoundException e) {System.out.println(e);}
        catch (IOException e) {System.out.println(e);}
    }

    /**
     * Writes a codon-table layout in which each row has four groups of amino acid, codon and value
     * whose codons differ only in the second letter, in the order T, C, A, G; type picks the
     * measure as in resultEveryType.
     */
    public void saveCodonTable(File file,int type){
        String[] table={"Type","Count","percent","per thousand","RF","RSCU"};
        int num=0;

        try(BufferedWriter out=new BufferedWriter(new FileWriter(file))){
                out.write(fileName);
                out.newLine();
                out.write("AA,Codon,"+table[type]+",AA,Codon,"+table[type]+",AA,Codon,"+table[type]+",AA,Codon,"+table[type]);
                out.newLine();
                // num walks the four third letters of one first-letter block, then jumps to the
                // next block. At num 3 it adds 12 and the increment makes 16; likewise 19 goes to
                // 32 and 35 to 48, and after 51 it reaches 52 and stops, giving 16 rows that cover
                // all 64 codons once.
                while(num<52){
                    // Offsets 0, 4, 8 and 12 change only the second letter; for example, codons 0,
                    // 4, 8 and 12 are TTT, TCT, TAT and TGT.
                    out.write(numAmino(num)+","+numCodon(num)+","+resultEveryType(type,num)+",");
                    out.write(numAmino(num+4)+","+numCodon(num+4)+","+resultEveryType(type,num+4)+",");
                    out.write(numAmino(num+8)+","+numCodon(num+8)+","+resultEveryType(type,num+8)+",");
                    out.write(numAmino(num+12)+","+numCodon(num+12)+","+resultEveryType(type,num+12));
                    out.newLine();
                    if(num==3 || num==19 || num==35)num+=12;
                    ++num;
                }
                out.close();
        }
        catch (FileNotFoundException e) {System.out.println(e);}
        catch (IOException e) {System.out.println(e);}
    }

    /**
     * Appends one CSV row per call, since the file is opened for appending, so rows from many
     * files can gather in one file; header writes the row of 64 codon names first. radioValue
     * picks the measure: 0 is the count, printed as a whole number, 1 percent, 2 per thousand, 3
     * RF and 4 RSCU, printed in full double precision.
     */
    public void saveCodonUsageData(boolean header,int radioValue,File file){
        double[] value=new double[5];
        String accession= "";

        // The accession is fileName without its last extension, and a name whose only dot is its
        // first character is kept whole. Example: seq1.fasta gives seq1.
        int idx = fileName.lastIndexOf('.');
        if (idx > 0) accession=fileName.substring(0,idx);
        else accession=fileName;

        try{
            PrintWriter out=new PrintWriter(new BufferedWriter(new FileWriter(file,true)));
            if(header){
                out.print("accession,");
                for(int i=0;i<64;i++)
                    if(i==63)out.println(numCodon(i));
                    else out.print(numCodon(i)+",");
            }

            out.print(accession+",");

            for(int i=0;i<64;i++){
                value[0]=codonCount[i];
                value[1]=100.0*codonCount[i]/codonAll;
                value[2]=1000.0*codonCount[i]/codonAll;
                value[3] = synonymous[CODONTOAMINO[i]] == 0 ? 0.0 : (double)codonCount[i]/synonymous[CODONTOAMINO[i]];
                value[4] = value[3] * DEGENERACY[CODONTOAMINO[i]] ;
                if(i==63){
                    if(radioValue==0)out.println((int)value[radioValue]);
                    else out.println(value[radioValue]);
                }
                else{
                    if(radioValue==0)out.print((int)value[radioValue]+",");
                    else out.print(value[radioValue]+",");
                }
            }
            out.close();
        }
        catch (FileNotFoundException e) {System.out.println(e);}
        catch (IOException e) {System.out.println(e);}
    }
}//CodonComposition end
