/*
 * Defines a hidden, fixed-size window that lists the five measures the result tables use (Count,
 * percent, per thousand, RF and RSCU), each with a short explanation. The constructor only sizes,
 * places and hides the frame, and open builds the labels and shows it, so nothing appears until
 * open is called.
 */
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class Child extends JFrame
{
    Container contentPane;
    JPanel mainPanel;
    JLabel[] descri;

    public Child()
    {
        //フレーム初期化
        super("計算項目");
        setSize(600, 500);
        setLocation(800,190);
        setResizable(false);
        setVisible(false);
    }

    public void open()
    {
        //フレーム設定
        contentPane = getContentPane();
        mainPanel = new JPanel();
        // PAGE_AXIS stacks the labels top to bottom in the order of descri.
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.PAGE_AXIS));

        descri = new JLabel[5];
        descri[0] = new JLabel("<html><font size=6><b>・「Count」</b></font><br><font size=5>　対象コドンの塩基配列中における個数を表す</font></html>");
        descri[1] = new JLabel("<html><font size=6><b>・「percent」</b></font><br><font size=5>　対象のコドンの塩基配列中における割合を百分率で表したもの</font></html>");
        descri[2] = new JLabel("<html><font size=6><b>・「per thousand」</b></font><br><font size=5>　対象のコドンの塩基配列中における割合を千分率で表したもの</font></html>");
        descri[3] = new JLabel("<html><font size=6><b>・「RF (relative codon frequency)」</b></font><br><font size=5>　同義コドン中の対象コドンの割合を表す</font></html>");
        descri[4] = new JLabel("<html><font size=6><b>・「RSCU (relative synonymous codon usage)」</b></font><br><font size=5>　同義コドン中の対象コドンの使用頻度の偏りを表す</font></html>");


        for (int i=0; i<5; i++)
        {
            // A 1-by-15 rigid area before each label leaves 15 pixels of space above every entry,
            // including the first.
            mainPanel.add(Box.createRigidArea(new Dimension(1,15)));
            mainPanel.add(descri[i]);
        }

        contentPane.add(mainPanel);
        setVisible(true);
    }
}
