/*
 * Drives the main window through Gui, loading small FASTA texts written to a temporary folder and
 * checking the summary table, the codon table, the three CSV saves and the help window against
 * values worked out by hand from the codons. Each test gets a fresh window from start and has
 * every window disposed in close, so nothing carries over between tests. The texts A and B are
 * also reused by the folder-run test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of the main window and its help window, each started from its own button. */
class CodonUsageGeneratorTest {

	// Codons ATG CGC GGG TGA | ATG AAA TTT TAA: GC at the 1st letter 2, 2nd 3, 3rd 4.
	static final String A = ">gene1 test\nATGCGCGGG\nTGA\n>gene2\nATGAAATTTTAA\n";
	// Codons ATG GCC GCA GCG GCT TAG.
	static final String B = ">g\nATGGCCGCAGCGGCTTAG\n";

	/**
	 * JUnit gives each test its own empty folder, so fixed names such as a.fasta never clash
	 * between tests.
	 */
	@TempDir
	Path tmp;
	CodonUsageGenerator window;

	@BeforeEach
	void start() throws Exception {
		// Gui.start runs the program's main and waits up to 10 s for the main window to show.
		window = Gui.start();
	}

	@AfterEach
	void close() throws Exception {
		// Disposing every window keeps a chooser or help window left by a failing test from being
		// found by the next test.
		Gui.closeAll();
	}

	File fasta(String name, String text) throws Exception {
		return Files.writeString(tmp.resolve(name), text).toFile();
	}

	List<String> save(AbstractButton button) throws Exception {
		// The nanoTime suffix gives each save its own file, so a test that saves twice reads the
		// second output and not the first.
		Path out = tmp.resolve("out" + System.nanoTime() + ".csv");
		Gui.pressAndChoose(button, out.toFile());
		return Files.readAllLines(out);
	}

	@Test
	void loadShowsAllCodonAndCodonTable() throws Exception {
		Gui.pressAndChoose(window.selectBtn, fasta("a.fasta", A));

		assertEquals("選択中のファイル:a.fasta", window.fileName.getText());
		// Rows 0 to 4 are Total CDS, Total codon and the GC counts at letters 1, 2 and 3; counts
		// show with a space on each side.
		String[] totals = {" 2 ", " 8 ", " 2 ", " 3 ", " 4 "};
		for (int row = 0; row < 5; row++) assertEquals(totals[row], window.resultTable.getValueAt(row, 1));
		// 3rd-letter GC: 4 of 8 codons, 50.00 percent.
		assertEquals(" 50.00 ", window.resultTable.getValueAt(4, 2));
		// TGA: one of the two stop codons read, of three synonymous ones.
		String[] tga = {"TGA", " 1 ", " 12.50 ", " 125.00 ", " 0.50 ", " 1.50 "};
		// Codons run TTT first with the letters in T, C, A, G order, so TGA is codon 14 and sits
		// at row 19 after the five summary rows; 1 of 8 codons gives 12.50 percent and 125.00 per
		// thousand.
		for (int col = 0; col < 6; col++) assertEquals(tga[col], window.resultTable.getValueAt(19, col));
		assertEquals(2, window.tabbedpane.getTabCount());
		assertEquals("Count", window.codonTable.getColumnName(0));
		// The codon table shows amino acid, codon and the chosen value in four groups of three
		// columns; ATG is in the first group at row 12, one row below its place among the saved
		// codon-table rows.
		assertEquals("ATG", window.codonTable.getValueAt(12, 2));
		assertEquals(" 2 ", window.codonTable.getValueAt(12, 3));
	}

	@Test
	void secondFileReplacesTablesAndKeepsSelectedItem() throws Exception {
		Gui.pressAndChoose(window.selectBtn, fasta("a.fasta", A));
		// Button 4 selects RSCU as the codon table's value before the second load.
		Gui.press(window.codonTableBtn[4]);
		Gui.pressAndChoose(window.selectBtn, fasta("b.fasta", B));

		// B is one gene of six codons, so Total codon is now 6 instead of 8.
		assertEquals(" 6 ", window.resultTable.getValueAt(1, 1));
		assertEquals("RSCU", window.selected_text[1].getText());
		assertEquals("RSCU", window.codonTable.getColumnName(0));
		assertEquals("TAG", window.codonTable.getValueAt(4, 8));
		// TAG is the only stop codon read in B, so its RSCU is 1/(1/3) = 3.00; it sits in the
		// third column group.
		assertEquals(" 3.00 ", window.codonTable.getValueAt(4, 9));
		assertEquals(3, window.codonTablePanel[2].getComponentCount());
	}

	@Test
	void saveAllCodon() throws Exception {
		Gui.pressAndChoose(window.selectBtn, fasta("a.fasta", A));
		List<String> lines = save(window.saveBtn);

		// After the file name, the header and five summary rows comes TTT: as the only Phe codon
		// read, its RF is 1.00 and its RSCU is 1/(1/2) = 2.00.
		assertEquals(List.of("a.fasta", "Type,Count,percent,per thousand,RF,RSCU", "Total CDS,2", "Total codon,8",
				"1st letter GC,2,25.00", "2nd letter GC,3,37.50", "3rd letter GC,4,50.00", "TTT,1,12.50,125.00,1.00,2.00"),
				lines.subList(0, 8));
		// 7 leading lines plus one row for each of the 64 codons.
		assertEquals(71, lines.size());
		// ATG is codon 35 in TTT-first order, and as the only Met codon its RF and RSCU are both
		// 1.00.
		assertEquals("ATG,2,25.00,250.00,1.00,1.00", lines.get(7 + 35));
	}

	@Test
	void savePerGene() throws Exception {
		Gui.pressAndChoose(window.selectBtn, fasta("a.fasta", A));
		List<String> lines = save(window.saveBtn2);

		// A title line, a header line, then one row per gene.
		assertEquals(4, lines.size());
		assertEquals("a.fasta,Count", lines.get(0));
		assertTrue(lines.get(1).startsWith("ID,Total codon number,Total nucleotide number,1st letter GC,2nd letter GC,3rd letter GC,TTT,TTC,"));
		String[] gene1 = lines.get(2).split(",");
		String[] gene2 = lines.get(3).split(",");
		// ID, two totals, three GC counts and 64 codon columns make 70.
		assertEquals(70, gene1.length);
		// The ID keeps the whole header line, with its '>', in quotes; 12 nucleotides is 4 codons
		// of 3.
		assertEquals(List.of("\">gene1 test\"", "4", "12", "2", "3", "3"), List.of(gene1).subList(0, 6));
		// In gene2, only ATG's third letter is G or C.
		assertEquals(List.of("\">gene2\"", "4", "12", "0", "0", "1"), List.of(gene2).subList(0, 6));
		// Each gene counts its own codons only: TGA (index 14) is in gene1 alone.
		assertEquals(" 1 ", gene1[6 + 14]);
		assertEquals(" 0 ", gene2[6 + 14]);

		// Radio 4 switches the per-gene output to RSCU, which drops the totals and GC columns, so
		// codons start at column 1.
		Gui.press(window.typeRadio[4]);
		lines = save(window.saveBtn2);
		assertEquals("a.fasta,RSCU", lines.get(0));
		assertEquals("ID,TTT", lines.get(1).substring(0, 6));
		// gene1 reads one stop codon, TGA, so its RSCU within the gene is 3.00, not the 1.50 of
		// the whole file.
		assertEquals(" 3.00 ", lines.get(2).split(",")[1 + 14]);
	}

	@Test
	void blankLineAndShortSequenceGiveNoCodon() throws Exception {
		// A blank line comes before the first header, and gene s has only two letters, too short
		// for a codon.
		Gui.pressAndChoose(window.selectBtn, fasta("c.fasta", "\n>s\nAT\n>g\nATGCGCTAA\n"));
		assertEquals(" 2 ", window.resultTable.getValueAt(0, 1));
		// Only ATG, CGC and TAA are counted.
		assertEquals(" 3 ", window.resultTable.getValueAt(1, 1));

		List<String> lines = save(window.saveBtn2);
		assertEquals(4, lines.size());
		// s gets zero codons and zero nucleotides, so its two leftover letters are not counted.
		assertTrue(lines.get(2).startsWith("\">s\",0,0,0,0,0, 0 ,"));
		// g has 3 codons and 9 nucleotides; its GC counts are 1 (C), 1 (G) and 2 (G, C).
		assertTrue(lines.get(3).startsWith("\">g\",3,9,1,1,2,"));
	}

	@Test
	void switchCodonTableItem() throws Exception {
		Gui.pressAndChoose(window.selectBtn, fasta("a.fasta", A));
		Gui.press(window.codonTableBtn[2]);

		assertEquals("per thousand", window.selected_text[1].getText());
		assertEquals("per thousand", window.codonTable.getColumnName(0));
		// ATG per thousand: 2 of 8 codons, 250.00.
		assertEquals(" 250.00 ", window.codonTable.getValueAt(12, 3));
	}

	@Test
	void saveCodonTable() throws Exception {
		Gui.pressAndChoose(window.selectBtn, fasta("a.fasta", A));
		List<String> lines = save(window.saveCodonTableBtn);

		// Two leading lines, then 16 rows of four codon groups.
		assertEquals(18, lines.size());
		assertEquals("AA,Codon,Count,AA,Codon,Count,AA,Codon,Count,AA,Codon,Count", lines.get(1));
		// Row 11 holds first letter A and third letter G, with one group for each second letter in
		// T, C, A, G order; the saved values keep the table's padding.
		assertEquals("Met,ATG, 2 ,Thr,ACG, 0 ,Lys,AAG, 0 ,Arg,AGG, 0 ", lines.get(2 + 11));

		Gui.press(window.codonTableBtn[4]);
		lines = save(window.saveCodonTableBtn);
		assertEquals("AA,Codon,RSCU,AA,Codon,RSCU,AA,Codon,RSCU,AA,Codon,RSCU", lines.get(1));
		// Row 2 holds the T codons ending in A; TAA and TGA were each read once among three stop
		// codons, so both have an RSCU of 1.50.
		assertEquals("Leu,TTA, 0.00 ,Ser,TCA, 0.00 ,Stop,TAA, 1.50 ,Stop,TGA, 1.50 ", lines.get(2 + 2));
	}

	@Test
	void helpShowsFiveDescriptions() throws Exception {
		for (int i = 0; i < 2; i++) {
			// Both question buttons open the same kind of help window, which is disposed before
			// the next press so Gui.window finds the new one.
			Gui.press(window.questionBtn[i]);
			Child child = Gui.window(Child.class);
			assertEquals("計算項目", child.getTitle());
			String[] items = {"「Count」", "「percent」", "「per thousand」", "「RF (relative codon frequency)」",
					"「RSCU (relative synonymous codon usage)」"};
			for (int d = 0; d < 5; d++) assertTrue(child.descri[d].getText().contains(items[d]));
			child.dispose();
		}
	}
}
