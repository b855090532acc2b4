/*
 * Shows one line of text in a small window sized to that text and reused for each message. setText
 * stores the message, resizes the frame to the text width plus 50 pixels by 80, restores it if
 * minimized and shows it, and paint draws the text centred.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JFrame;

class MyMessageBox extends JFrame
{
    Font font;
    String text;
    FontMetrics fm;

    public MyMessageBox()
    {
        super("MessageBox");
        font=new Font("Dialog", Font.PLAIN, 12);
        fm=getFontMetrics(font);
        setBackground(Color.GRAY.brighter());
        setLocation(800,300);
        setResizable(false);
        setVisible(false);
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    }

    public void setText(String text)
    {
        this.text=text;
        setSize(fm.stringWidth(this.text)+50,80);
        setState(NORMAL);
        setVisible(true);
        repaint();
    }

    @Override
    public void paint(Graphics g)
    {
        g.setFont(font);
        Insets insets=getInsets();
        // Centres the text horizontally inside the insets. Example: width 250, side insets of 8
        // and text width 150 give (250-16-150)/2+8 = 50.
        int x=(getWidth()-insets.left-insets.right-fm.stringWidth(text))/2+insets.left;
        // Adding the ascent turns the top of the centred text box into the baseline that
        // drawString needs.
        int y=(getHeight()-insets.top-insets.bottom-fm.getHeight())/2+fm.getAscent()+insets.top;
        g.drawString(text,x,y);
    }
}
