/*
 * Colours a JTable's cells by their position. One shared renderer instance is asked for each cell.
 * It lets DefaultTableCellRenderer fill in the text and default colours, then applies a bold
 * 14-point font. It then picks a foreground, and sometimes a white or light-gray background, from
 * a chain of row and column ranges. Columns are handled in blocks of three (1–3, 4–6, 7–9, 10–12),
 * each with its own row bands, while row 0 and columns 0 and 13 get the header style.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class codonTableRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -4100672856859272722L;

	codonTableRenderer() {

	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Clears the background left by the previous cell, so cells that set none take the
		// table's own or its selection colour.
		this.setBackground(null);
		// This must run before the font and colour changes below, because the superclass call sets
		// the text and resets font and foreground from the table or its selection colours.
		super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);

		this.setFont(new Font("MS ゴシック", Font.BOLD, 14));

		// Only the first five branches and the header branches set a background.
		if (1 <= row && row <= 2 && 1 <= column && column <= 3) {
			this.setForeground(Color.ORANGE);
			this.setBackground(Color.WHITE);
		} else if (3 <= row && row <= 8 && 1 <= column && column <= 3) {
			this.setForeground(Color.YELLOW.darker());
			this.setBackground(Color.WHITE);
		} else if (9 <= row && row <= 11 && 1 <= column && column <= 3) {
			this.setForeground(Color.RED.darker());
			this.setBackground(Color.WHITE);
		} else if (row == 12 && 1 <= column && column <= 3) {
			this.setForeground(Color.RED);
			this.setBackground(Color.WHITE);
		} else if (13 <= row  && 1 <= column && column <= 3) {
			this.setForeground(Color.ORANGE.darker());
			this.setBackground(Color.WHITE);
		} else if (1 <= row && row <= 4 && 4 <= column && column <= 6) {
			this.setForeground(Color.MAGENTA.darker());
		} else if (5 <= row && row <= 8 && 4 <= column && column <= 6) {
			this.setForeground(Color.BLUE);
		} else if (9 <= row && row <= 12 && 4 <= column && column <= 6) {
			this.setForeground(new Color(25, 135, 22));
		} else if (13 <= row && 4 <= column && column <= 6) {
			this.setForeground(new Color(204, 153, 52));
		} else if (1 <= row && row <= 2 && 7 <= column && column <= 9) {
			this.setForeground(Color.PINK);
		} else if (3 <= row && row <= 4 && 7 <= column && column <= 9) {
			this.setForeground(Color.BLACK);
		} else if (5 <= row && row <= 6 && 7 <= column && column <= 9) {
			this.setForeground(Color.MAGENTA);
		} else if (7 <= row && row <= 8 && 7 <= column && column <= 9) {
			this.setForeground(Color.GRAY);
		} else if (9 <= row && row <= 10 && 7 <= column && column <= 9) {
			this.setForeground(new Color(179, 72, 29));
		} else if (11 <= row && row <= 12 && 7 <= column && column <= 9) {
			this.setForeground(new Color(111, 68, 86));
		} else if (13 <= row && row <= 14 && 7 <= column && column <= 9) {
			this.setForeground(new Color(241, 112, 89));
		} else if (15 <= row && 7 <= column && column <= 9) {
			this.setForeground(Color.DARK_GRAY);
		} else if (1 <= row && row <= 2 && 10 <= column && column <= 12) {
			this.setForeground(Color.GREEN.darker());
		} else if (row == 3 && 10 <= column && column <= 12) {
			this.setForeground(Color.BLACK);
		} else if (row == 4 && 10 <= column && column <= 12) {
			this.setForeground(Color.PINK.darker());
		} else if (5 <= row && row <= 8 && 10 <= column && column <= 12) {
			this.setForeground(Color.CYAN.darker());
		} else if (9 <= row && row <= 10 && 10 <= column && column <= 12) {
			this.setForeground(Color.MAGENTA.darker());
		} else if (11 <= row && row <= 12 && 10 <= column && column <= 12) {
			this.setForeground(Color.CYAN.darker());
		} else if (13 <= row && 10 <= column && column <= 12) {
			this.setForeground(new Color(100, 108, 45));
		} else if (row == 0) {
			this.setForeground(Color.BLACK);
			this.setBackground(Color.LIGHT_GRAY);
		} else if (column == 0 || column == 13) {
			this.setForeground(Color.BLACK);
			this.setBackground(Color.LIGHT_GRAY);
		}

		return this;
	}
}
