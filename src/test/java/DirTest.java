/*
 * Drives the folder-run window opened from the main window: buttons 0 and 1 choose the input and
 * output folders, the check boxes pick the outputs, and button 2 writes the CSV files. One test
 * checks the files written for a folder of mixed file types and their contents. The other checks
 * the messages shown when nothing has been chosen. Each test opens a fresh window, and every
 * window is disposed afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The folder run, from the main window's フォルダ内一括処理 button. */
class DirTest {

	@TempDir
	Path tmp;
	dir run;

	@BeforeEach
	void open() throws Exception {
		Gui.press(Gui.start().dirBtn);
		// Gui.window waits for the newest showing dir window, the one opened by the button.
		run = Gui.window(dir.class);
	}

	@AfterEach
	void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	void writesEveryChosenOutputForFastaFilesOnly() throws Exception {
		Path in = Files.createDirectory(tmp.resolve("in"));
		Path out = Files.createDirectory(tmp.resolve("out"));
		Files.writeString(in.resolve("a.fasta"), CodonUsageGeneratorTest.A);
		Files.writeString(in.resolve("b.txt"), CodonUsageGeneratorTest.B);
		Files.writeString(in.resolve("c.ffn"), ">x\nGGGCCC\n");
		// The .fasta, .txt and .ffn files are read and notes.md is skipped, as the written set
		// below shows.
		Files.writeString(in.resolve("notes.md"), ">y\nAAA\n");

		Gui.pressAndChoose(run.btn[0], in.toFile());
		Gui.pressAndChoose(run.btn[1], out.toFile());
		// All six output boxes are ticked.
		for (int i = 0; i < 6; i++) Gui.press(run.cbox[i]);
		Gui.press(run.btn[2]);

		// Three of the four files are processed.
		assertEquals("3 files / 3 files", run.label[3].getText());
		assertEquals("3個のファイルの作成が完了しました", run.label[4].getText());
		Set<String> written = new TreeSet<>();
		for (File f : out.toFile().listFiles()) written.add(f.getName());
		// Each processed input gets one CSV named after it without its extension, and five more
		// files cover all the inputs.
		assertEquals(Set.of("a.csv", "b.csv", "c.csv", "count.csv", "percent.csv", "perthousand.csv", "rf.csv", "rscu.csv"), written);
		assertEquals("3rd letter GC,4,50.00", Files.readAllLines(out.resolve("a.csv")).get(6));

		List<String> count = Files.readAllLines(out.resolve("count.csv"));
		assertEquals(4, count.size());
		assertTrue(count.get(0).startsWith("accession,TTT,TTC,"));
		// c holds CCC and GGG, which are codon 21 and codon 63 in TTT-first order; counts here
		// carry no padding.
		assertTrue(count.contains("c," + "0,".repeat(21) + "1," + "0,".repeat(41) + "1"));
		List<String> rscu = Files.readAllLines(out.resolve("rscu.csv"));
		// Column 12 is TAG, and b's single stop codon gives it an RSCU of 3.0, written here with
		// one decimal.
		assertTrue(rscu.stream().anyMatch(l -> l.startsWith("b,") && l.split(",")[1 + 11].equals("3.0")));
	}

	@Test
	void decideWithNothingChosenShowsThreeMessages() throws Exception {
		Gui.press(run.btn[2]);

		List<String> shown = new ArrayList<>();
		for (Component c : run.panel[4].getComponents())
			if (c instanceof JLabel) shown.add(((JLabel) c).getText());
		// The two folders and the output choice are reported together, one label each.
		assertEquals(List.of("・「１」のフォルダが未選択です", "・「2」のフォルダが未選択です", "・出力するファイルを一つ以上選択してください"), shown);
		assertEquals("Not State", run.label[3].getText());
		assertFalse(run.label[4].isShowing());
	}
}
