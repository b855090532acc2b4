/*
 * Shows a window that runs codon-composition output over every suitable file in a folder. The user
 * chooses an input folder and an output folder with the two chooser buttons, ticks one or more
 * output kinds, then presses the decide button; actionPerformed tells the three buttons apart by
 * event source. The batch reuses one CodonComposition for each file whose name ends in ffn, txt or
 * fasta. For each file it can write its own CSV and add to shared count, percent, per-thousand, RF
 * and RSCU CSVs, while a label and progress bar show how many files are done. If a choice is
 * missing, red messages under the decide button list what is missing instead.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class dir extends JFrame implements ActionListener{
	
	Container contentPane;
	JPanel[] panel;
	JLabel[] label;
	JLabel[] err;
	JLabel folder1;
	JLabel folder2;
	JButton[] btn;
	JCheckBox[] cbox;
	JFileChooser exefileChooser;
	JFileChooser savefileChooser;
	/**
	 * exefile and savefile stay null until a folder is approved in the matching chooser; the
	 * decide button checks both for null before running.
	 */
	File exefile;
	File savefile;
	JProgressBar bar;
	/**
	 * H and V are the fixed window width and height in pixels. P, L, B and C are the sizes of the
	 * panel, label, button and check-box arrays, and C also bounds the loops over the boxes.
	 */
	public static final int H = 700, V = 400, P =6, L = 5, B = 3, C = 6;
	/**
	 * Each flag becomes 1 the first time its folder is approved; after that the existing folder
	 * label is updated with setText instead of adding another label to the row.
	 */
	private int flag1 = 0, flag2 = 0;
	dir() {
		//ウィンドウの大きさ指定
		super("フォルダ内一括処理");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(new Dimension(H, V));
		setResizable(false);

		//ラベルの設定
		label = new JLabel[L];
		label[0] = new JLabel("  1. コドン組成を計算したいマルチFASTA形式のファイルがあるフォルダを選択してください");
		label[0].setFont(new Font("FGP創英角ポップ体", Font.PLAIN, 16));
		label[0].setAlignmentX(Component.LEFT_ALIGNMENT);
		label[1] = new JLabel("  2. 出力ファイルを保存するフォルダを選択してください");
		label[1].setFont(new Font("FGP創英角ポップ体", Font.PLAIN, 16));
		label[1].setAlignmentX(Component.LEFT_ALIGNMENT);
		label[2] = new JLabel("  3. 出力するファイルの種類を選択してください (※出力ファイルは全てcsv形式です)");
		label[2].setFont(new Font("FGP創英角ポップ体", Font.PLAIN, 16));
		label[2].setAlignmentX(Component.LEFT_ALIGNMENT);
		label[3] = new JLabel("Not State");
		label[3].setFont(new Font("FGP創英角ポップ体", Font.PLAIN, 14));
		label[3].setAlignmentX(Component.CENTER_ALIGNMENT);
		label[4] = new JLabel("");
		label[4].setFont(new Font("FGP創英角ポップ体", Font.PLAIN, 14));
		label[4].setAlignmentX(Component.CENTER_ALIGNMENT);
		
		//ボタンの設定
		btn = new JButton[B];
		btn[0] = new JButton("フォルダ選択");
		btn[0].addActionListener(this);
		btn[1] = new JButton("フォルダ選択");
		btn[1].addActionListener(this);
		btn[2] = new JButton("決定");
		btn[2].addActionListener(this);
		
		//チェックボックスの設定
		cbox = new JCheckBox[C];
		cbox[0] = new JCheckBox("各生物種のコドン組成", false);
		cbox[1] = new JCheckBox("Count", false);
		cbox[2] = new JCheckBox("percent", false);
		cbox[3] = new JCheckBox("per thousand", false);
		cbox[4] = new JCheckBox("RF", false);
		cbox[5] = new JCheckBox("RSCU", false);
		
		//プログレスバーの設定
		bar = new JProgressBar();
		// Caps the bar at 400 pixels wide (700 − 300) so the BoxLayout of panel 5 does not stretch
		// it across the frame.
		bar.setMaximumSize(new Dimension(H - 300, 30));
		bar.setAlignmentX(Component.CENTER_ALIGNMENT);

		//パネルの設定
		panel = new JPanel[P];
		/*
		 * 
		 * フレーム≧
		 * 
		 * 		panel0≧
		 * 			コドン組成を計算したいマルチFASTAが存在するフォルダを選択してください(label0)
		 * 			フォルダ選択(btn0)
		 * 			出力ファイルを保存するフォルダを選択してください(label1)
		 * 			フォルダ選択(btn1)
		 * 			出力ファイルを選択してください(label2)
		 * 			チェックボックス(cbox)
		 * 		
		 * 		panel4≧
		 * 			決定(btn2)
		 * 
		 * 		panel5≧
		 * 			状況(label3)
		 * 			bar
		 * 			終了メッセージ(label4)
		 * 			 	
		 */
		for(int i = 0 ; i < P; i++) 
			panel[i] = new JPanel();
		
		//ボックスレイアウトに変更
		panel[0].setLayout(new BoxLayout(panel[0], BoxLayout.Y_AXIS));
		// Large widths with small heights stop each BoxLayout row from growing taller when the
		// frame has spare height.
		panel[0].setMaximumSize(new Dimension(10000, 200));  
		panel[0].setAlignmentX(Component.LEFT_ALIGNMENT);
		panel[1].setLayout(new BoxLayout(panel[1], BoxLayout.X_AXIS));
		panel[1].setMaximumSize(new Dimension(10000, 30));  
		panel[1].setAlignmentX(Component.LEFT_ALIGNMENT);
		panel[2].setLayout(new BoxLayout(panel[2], BoxLayout.X_AXIS));
		panel[2].setMaximumSize(new Dimension(10000, 30)); 
		panel[2].setAlignmentX(Component.LEFT_ALIGNMENT);
		panel[3].setLayout(new BoxLayout(panel[3], BoxLayout.X_AXIS));
		panel[3].setMaximumSize(new Dimension(10000, 30));  
		panel[3].setAlignmentX(Component.LEFT_ALIGNMENT);
		// Panel 4 keeps the default FlowLayout, so the decide button and any error labels sit side
		// by side.
		panel[4].setMaximumSize(new Dimension(10000, 100));  
		panel[4].setAlignmentX(Component.LEFT_ALIGNMENT);
		panel[5].setLayout(new BoxLayout(panel[5], BoxLayout.Y_AXIS));
		panel[5].setMaximumSize(new Dimension(10000, 100));  
		panel[5].setAlignmentX(Component.LEFT_ALIGNMENT);
		
		
		//部品の配置
		
		//panel[0]
		panel[0].add(label[0]);
		
		//panel[1]
		panel[1].add(Box.createRigidArea(new Dimension(20, 1)));
		panel[1].add(btn[0]);
		panel[0].add(panel[1]);
		
		//panel[0]
		panel[0].add(Box.createRigidArea(new Dimension(1, 10)));
		panel[0].add(label[1]);
		
		//panel[2]
		panel[2].add(Box.createRigidArea(new Dimension(20, 1)));
		panel[2].add(btn[1]);
		panel[0].add(panel[2]);
		
		//panel[0]
		panel[0].add(Box.createRigidArea(new Dimension(1, 10)));
		panel[0].add(label[2]);
		
		//panel[3]
		panel[3].add(Box.createRigidArea(new Dimension(20, 1)));
		for(int i = 0; i < C; i++) {
			panel[3].add(cbox[i]);
		}
		panel[0].add(panel[3]);
		
		//panel[4]
		panel[4].add(btn[2]);
		
		//panel[5]
		panel[5].add(label[3]);
		panel[5].add(bar);
		
		//panel[0], [4], [5]を貼り付け
		contentPane = getContentPane();
		contentPane.setBackground(Color.GRAY);
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.add(panel[0]);
		contentPane.add(panel[4]);
		contentPane.add(panel[5]);
	}
	

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btn[0]) {
			exefileChooser = new JFileChooser();
			exefileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int selected = exefileChooser.showOpenDialog(dir.this);
			if (selected == JFileChooser.APPROVE_OPTION) {
				exefile = exefileChooser.getSelectedFile();
				if(flag1 == 0) {
					folder1 = new JLabel("選択されたフォルダ: " + exefile.getPath());
					folder1.setFont(new Font("FGP創英角ポップ体", Font.PLAIN, 16));
					panel[1].add(Box.createRigidArea(new Dimension(10, 1)));
					panel[1].add(folder1);
				} else folder1.setText("選択されたフォルダ: " + exefile.getPath());
				flag1 = 1;
			}
			this.invalidate();
			this.validate();
		} 
		else if (e.getSource() == btn[1]) {
			savefileChooser = new JFileChooser();
			savefileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int selected = savefileChooser.showSaveDialog(dir.this);
			if (selected == JFileChooser.APPROVE_OPTION) {
				savefile = savefileChooser.getSelectedFile();
				if(flag2 == 0) {
					folder2 = new JLabel("選択されたフォルダ: " + savefile.getPath());
					folder2.setFont(new Font("FGP創英角ポップ体", Font.PLAIN, 16));
					panel[2].add(Box.createRigidArea(new Dimension(10, 1)));
					panel[2].add(folder2);
				} else folder2.setText("選択されたフォルダ: " + savefile.getPath());
				flag2 = 1;
			}
			this.invalidate();
			this.validate();
		} 
		else if (e.getSource() == btn[2]){
			CodonComposition cc = new CodonComposition(); //コドン組成保持用のオブジェクト生成
			boolean flag = false;
			// Stops at the first checked box, so flag is true if at least one output kind is
			// chosen.
			for (int i = 0; i < C; i++)
				if ((flag = cbox[i].isSelected()) == true) break;
			// All three conditions are needed: both folders chosen and at least one box ticked.
			if(exefile != null && savefile != null && flag == true) {
				// Drops the red messages of an earlier failed attempt.
				panel[4].removeAll();
				panel[4].add(btn[2]);
				panel[4].repaint();
				// listFiles gives no guaranteed order, so rows added to the shared CSVs follow
				// whatever order it returns.
				File[] file = exefile.listFiles();
				int num = 0;
				// numMax starts at the entry count, and the next loop subtracts each entry not
				// ending in ffn, txt or fasta. It therefore equals the number of files the main
				// loop processes; for example, 5 entries with 3 matching give numMax 3.
				int numMax = file.length;
				boolean countB = true, percentB = true, perthousandB = true, rfB = true, rscuB = true; 
				// 各出力ファイルへの最初の書き込み時だけtrue、以降はfalseになる
				for (int i = 0; i < file.length; i++) {
					// Matching is on the bare name suffix with no dot required, so a name such as
					// xffn also counts. The same test, negated, selects files in the loop below.
					if (file[i].getName().endsWith("ffn") == false
							&& file[i].getName().endsWith("txt") == false
							&& file[i].getName().endsWith("fasta") == false )
						numMax--;
				}
				bar.setMaximum(numMax);
				for (int i = 0; i < file.length; i++) {
					//拡張子がffnのファイル, txtファイル, fastaファイルだけの処理を行う
					if (file[i].getName().endsWith("ffn") == true
							|| file[i].getName().endsWith("txt") == true
							|| file[i].getName().endsWith("fasta") == true ) {
						num++;
						System.out.println(file[i].getName() );
						// One CodonComposition is reused: init, setFileName and compute run in
						// that order for each file before any save reads its results.
						cc.init();
						cc.setFileName(file[i]);
						ComputeCodonComposition.compute(file[i], cc);
						
						
						//各生物のコドン組成を選択したらif内の処理を行う
						if(cbox[0].isSelected()) {
							// Swaps the last extension for .csv, and idx > 0 keeps a name whose
							// only dot is at the start whole. For example, genes.ffn gives idx 5
							// and genes.csv, while .fasta gives idx 0 and .fasta.csv.
							int idx = cc.fileName.lastIndexOf('.');
							String name;
							if(idx > 0) name = cc.fileName.substring(0, idx) + ".csv";
							else name = cc.fileName + ".csv";
							cc.saveResultEveryCodon(new File(savefile.getPath() + "/" + name));
						}
						
						//カウント配列を選択したらif内の処理を行う
						if(cbox[1].isSelected()) {
							// Every file writes to the same count.csv, and countB is true only for
							// the first processed file. The second argument differs per output
							// kind, from 0 here up to 4 for rscu.
							cc.saveCodonUsageData(countB, 0, new File(savefile.getPath() + "/count" + ".csv" ));
							if(countB) countB = false;
						}
						
						//割合配列を選択したらif内の処理を行う
						if(cbox[2].isSelected()) {
							cc.saveCodonUsageData(percentB, 1, new File(savefile.getPath() + "/percent" + ".csv" ));
							if(percentB) percentB = false;
						}
						
						//1000あたりの割合配列を選択したらif内の処理を行う
						if(cbox[3].isSelected()) {
							cc.saveCodonUsageData(perthousandB, 2, new File(savefile.getPath() + "/perthousand" + ".csv" ));
							if(perthousandB) perthousandB = false;
						}
						
						//RF配列を選択したらif内の処理を行う
						if(cbox[4].isSelected()) {
							cc.saveCodonUsageData(rfB, 3, new File(savefile.getPath() + "/rf" + ".csv" ));
							if(rfB) rfB = false;
						}
						
						//RSCU配列を選択したらif内の処理を行う
						if(cbox[5].isSelected()) {
							cc.saveCodonUsageData(rscuB, 4, new File(savefile.getPath() + "/rscu" + ".csv" ));
							if(rscuB) rscuB = false;
						}
						
						
						//状況の表示
						label[3].setText(num + " files / " + numMax + " files");
						bar.setValue(num);
						this.invalidate();
						this.validate();
					}
				}
				// On a later run, adding label[4] to panel 5 again moves the same component rather
				// than adding a second one, as Swing first removes a component from its old
				// parent.
				label[4].setText(num + "個のファイルの作成が完了しました");
				panel[5].add(label[4]);
				
			} else {
				err = new JLabel[3];
				//不正な出力をした場合
				panel[4].removeAll();
				this.invalidate();
				this.validate();
				panel[4].add(btn[2]);
				if(exefile == null) {
					err[0] = new JLabel("・「１」のフォルダが未選択です");
					err[0].setForeground(Color.RED);
					panel[4].add(err[0]);
				}
				if(savefile == null) {
					err[1] = new JLabel("・「2」のフォルダが未選択です");
					err[1].setForeground(Color.RED);
					panel[4].add(err[1]);
				}
				// flag is false here only when no box is ticked; if boxes are ticked but a folder
				// is missing, only the folder messages appear.
				if(flag == false) {
					err[2] = new JLabel("・出力するファイルを一つ以上選択してください");
					err[2].setForeground(Color.RED);
					panel[4].add(err[2]);
				}
				this.invalidate();
				this.validate();
				
				
			}
		}
	}
}
