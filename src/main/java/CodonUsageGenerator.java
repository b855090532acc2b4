/*
 * Swing window that loads a multi-FASTA file, passes it to ComputeCodonComposition.compute, and
 * shows the codon usage of the whole file in two tabs: a table with one row per codon and a grid
 * laid out by first, second and third letter. The two tabs are added only on the first file
 * selection, which the flag field records. The type field is shared by the grid buttons and the
 * grid's save button, and it selects which of Count, percent, per thousand, RF or RSCU the grid
 * shows and saves. The per-gene save reads the file remembered in keeper again, line by line. It
 * resets codonCompositionEveryGene at each line matching CodonComposition.COMMENT_PATTERN and
 * writes one CSV row per entry for the measure chosen with the radio buttons.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

public class CodonUsageGenerator extends JFrame implements ActionListener,ComponentListener{

	Container contentPane;

	//表示されるウィンドウサイズの取得
	GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
	DisplayMode displayMode = env.getDefaultScreenDevice().getDisplayMode();
	int width = displayMode.getWidth();
	int height = displayMode.getHeight();
	/**
	 * Three quarters of the default screen's display mode, so a 1920×1080 screen gives a 1440×810
	 * window, which main applies. Field initializers run before the constructor body, so width and
	 * height are already set when the constructor sizes the tabbed pane.
	 */
	int window_width = (int)(width*0.75);
	int window_height = (int)(height*0.75);

	//UI Components
	JPanel mainPanel,overmainPanel;
	JPanel AllCodonMainPanel,codonTableMainPanel,saveGenePanel;
	JPanel AllCodonTitlePanel,codonTableTitlePanel,codonTableBtnPanel;
	JPanel AllCodonPanel[],codonTablePanel[];
	JScrollPane sp,sp2,codonSp;
	JButton selectBtn,dirBtn,saveBtn,saveBtn2,saveCodonTableBtn,codonTableBtn[],questionBtn[];
	JRadioButton typeRadio[];
	ButtonGroup typeGroup;
	JTable resultTable,codonTable;
	DefaultTableModel codonTableModel;
	DefaultTableColumnModel columnModel;
	JTabbedPane tabbedpane;
	JLabel title,text,text2,text3,text4,text5,letter1,letter3,typeLabel,fileName,descri[],selected_text[];
	Border lineBorder,lineBorder2,lineBorder3;
	TitledBorder titleborder;
	MyMessageBox mbox;
	Child child;

	//save用
	File keeper;

	/**
	 * Totals for the whole selected file. They are reset with init() when another file is
	 * selected.
	 */
	CodonComposition codonCompositionOfAll = new CodonComposition();
	/**
	 * Reused for every entry during the per-gene save and reset with init() at each line that
	 * matches the header pattern.
	 */
	CodonComposition codonCompositionEveryGene = new CodonComposition();

	//コンポーネント生成用
	private String[] columnNames = {"Type","Count","percent","per thousand","RF","RSCU"};
	/**
	 * Scratch columns of 16 rows for one second-letter block of the codon grid.
	 * makeCodonTableEveryType overwrites them for each of its four blocks.
	 */
	private String[] aminoData = new String[16];
	private String[] codonData = new String[16];
	private String[] resultData = new String[16];
	/**
	 * Index into columnNames of the measure the grid shows. It is 0 until the first grid is built,
	 * then 1 (Count) to 5 (RSCU).
	 */
	private int type = 0;
	/**
	 * 0 until the first file is loaded, 1 afterwards. It decides whether the old tables must be
	 * removed and whether the tabs still need adding.
	 */
	private int flag = 0;

	//main関数
	public static void main(String args[]){
		// The size comes from fields computed during construction. The tabs appear only after a
		// file has been chosen.
		CodonUsageGenerator window = new CodonUsageGenerator();
		window.setSize(window.window_width,window.window_height);
		window.setVisible(true);
	}

	//コンストラクタ
	CodonUsageGenerator(){
		super("Codon Usage Generator ver2.4");
		// The frame listens to its own size changes so that componentResized can resize the header
		// panel and the tabs.
		addComponentListener(this);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		//ContentPaneの取得
		contentPane = getContentPane();

		//GUIの作成
		mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.PAGE_AXIS));	//トップパネル(y_axis)

		AllCodonTitlePanel = new JPanel();												//All Codonのタイトルパネル(X)
		AllCodonTitlePanel.setLayout(new BoxLayout(AllCodonTitlePanel,BoxLayout.LINE_AXIS));

		AllCodonMainPanel = new JPanel();		//All Codon内のパネル(Y)
		AllCodonMainPanel.setLayout(new BoxLayout(AllCodonMainPanel,BoxLayout.PAGE_AXIS));
		AllCodonPanel = new JPanel[3];
		for(int x=0;x<3;x++){
			AllCodonPanel[x] = new JPanel();
		}
		AllCodonPanel[0].setLayout(new BoxLayout(AllCodonPanel[0],BoxLayout.LINE_AXIS));	//ファイル保存パネル全体(X)
		AllCodonPanel[1].setLayout(new BoxLayout(AllCodonPanel[1],BoxLayout.PAGE_AXIS));	//各遺伝子ごとの結果保存パネル(Y)
		AllCodonPanel[2].setLayout(new BoxLayout(AllCodonPanel[2],BoxLayout.PAGE_AXIS));	//表示パネル(Y)

		saveGenePanel = new JPanel();
		saveGenePanel.setLayout(new BoxLayout(saveGenePanel,BoxLayout.LINE_AXIS));

		codonTableTitlePanel = new JPanel();									//codonTableのタイトルパネル(X)
		codonTableTitlePanel.setLayout(new BoxLayout(codonTableTitlePanel,BoxLayout.LINE_AXIS));

		codonTableMainPanel = new JPanel();
		codonTableMainPanel.setLayout(new BoxLayout(codonTableMainPanel,BoxLayout.PAGE_AXIS));
		codonTablePanel = new JPanel[3];
		for(int x=0;x<3;x++){
			codonTablePanel[x] = new JPanel();
		}
		codonTablePanel[0].setLayout(new BoxLayout(codonTablePanel[0],BoxLayout.LINE_AXIS));
		codonTablePanel[1].setLayout(new BoxLayout(codonTablePanel[1],BoxLayout.LINE_AXIS));
		codonTablePanel[2].setLayout(new BoxLayout(codonTablePanel[2],BoxLayout.LINE_AXIS));

		codonTableBtnPanel = new JPanel();
		codonTableBtnPanel.setLayout(new BoxLayout(codonTableBtnPanel,BoxLayout.LINE_AXIS));

		//タブパネル
		tabbedpane = new JTabbedPane();
		// On screens taller than 768 pixels the tabs take 60% of the screen width and 80% of the
		// height less 40, so 1920×1080 gives 1152×832. Otherwise they span the full width at 75%,
		// so 1366×768 gives 1366×546.
		if(height>768) tabbedpane.setPreferredSize(new Dimension((int)((width/2)*1.2),(int)((height-40)*0.8)));
		else tabbedpane.setPreferredSize(new Dimension(width,(int)((height-40)*0.75)));


		title = new JLabel("Codon Usage Generator");
		title.setFont(new Font("HGP創英角ｺﾞｼｯｸUB",Font.BOLD,20));
		title.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		mainPanel.add(Box.createRigidArea(new Dimension(10000,0)));
		mainPanel.add(title);
		mainPanel.add(Box.createGlue());
		selectBtn = new JButton("ファイル選択");
		selectBtn.setAlignmentX(JButton.CENTER_ALIGNMENT);
		selectBtn.setPreferredSize(new Dimension(280,20));
		mainPanel.add(selectBtn);

		contentPane.add(mainPanel,BorderLayout.NORTH);
		selectBtn.addActionListener(this);

		/*初回起動時に表示される文章*/
		text = new JLabel("<html><u>※マルチFASTA形式のファイルを選択してください.</u></html>");
		text.setForeground(Color.BLUE);
		mainPanel.add(text);
		mainPanel.add(Box.createGlue());

		//フォルダ内ファイル一括処理ボタン
		dirBtn = new JButton("フォルダ内一括処理");
		dirBtn.setAlignmentX(JButton.CENTER_ALIGNMENT);
		dirBtn.setPreferredSize(new Dimension(280,20));
		mainPanel.add(dirBtn);
		dirBtn.addActionListener(this);

		//ファイル一括処理下の説明文章
		text2 = new JLabel("<html><u>※フォルダ内のファイルを一括処理したい場合はこちらのボタンを押してください.<br>(対応ファイルの拡張子は「.ffn」「.txt」「.fasta」です.)</u></html>");
		text2.setForeground(Color.BLUE);
		mainPanel.add(text2);
		mainPanel.add(Box.createGlue());

		//各コンポーネントの作成
		descri = new JLabel[2];

		/**All Codon関連ここから**/
		descri[0] = new JLabel("<html><font size=6><b>「All Codon」</b></font><font size=4>~全塩基配列に対する計算結果~</font></html>");
		descri[0].setAlignmentX(0.1f);
		AllCodonTitlePanel.add(descri[0]);
		AllCodonTitlePanel.add(Box.createRigidArea(new Dimension(20,10)));

		// One button per tab. In actionPerformed both open the same kind of Child window.
		questionBtn = new JButton[2];
		for(int x=0;x<2;x++){
			questionBtn[x] = new JButton("計算項目について");
			questionBtn[x].addActionListener(this);
		}
		AllCodonTitlePanel.add(questionBtn[0]);

		AllCodonMainPanel.add(AllCodonTitlePanel);

		lineBorder = BorderFactory.createLineBorder(Color.GRAY,3);
		AllCodonPanel[0].setBorder(lineBorder);
		AllCodonMainPanel.add(Box.createRigidArea(new Dimension(10000,8)));

		saveBtn = new JButton ("ファイルに保存");
		saveBtn.setAlignmentX(JButton.CENTER_ALIGNMENT);
		saveBtn.setPreferredSize(new Dimension(200,20));
		saveBtn.addActionListener(this);
		AllCodonPanel[0].add(Box.createRigidArea(new Dimension(10,40)));
		AllCodonPanel[0].add(saveBtn);
		AllCodonPanel[0].add(Box.createRigidArea(new Dimension(20,40)));
		text3 = new JLabel("全コドンの計算結果を保存したい場合はこちらのボタンをクリックして下さい.");
		text3.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		AllCodonPanel[0].add(text3);
		AllCodonPanel[0].add(Box.createRigidArea(new Dimension(10,40)));
		AllCodonMainPanel.add(AllCodonPanel[0]);
		AllCodonMainPanel.add(Box.createRigidArea(new Dimension(10000,8)));

		lineBorder2 = BorderFactory.createLineBorder(Color.ORANGE,3);
		AllCodonPanel[1].setBorder(lineBorder2);

		saveBtn2 = new JButton("遺伝子毎の結果をファイルに保存");
		saveBtn2.setPreferredSize(new Dimension(200,20));
		saveBtn2.setBackground(Color.ORANGE);
		saveGenePanel.add(saveBtn2);
		saveBtn2.addActionListener(this);
		saveGenePanel.add(Box.createRigidArea(new Dimension(30,10)));

		// typeGroup lets only one radio be on at a time, and Count starts selected. Because of
		// this the per-gene save always finds a measure from 1 to 5.
		typeRadio = new JRadioButton[5];
		typeRadio[0] = new JRadioButton("Count",true);
		typeRadio[1] = new JRadioButton("percent");
		typeRadio[2] = new JRadioButton("per thousand");
		typeRadio[3] = new JRadioButton("RF");
		typeRadio[4] = new JRadioButton("RSCU");
		typeGroup = new ButtonGroup();
		for(int x=0;x<5;x++){
			typeRadio[x].setBackground(Color.ORANGE);
			typeGroup.add(typeRadio[x]);
			saveGenePanel.add(typeRadio[x]);
		}
		AllCodonPanel[1].add(Box.createRigidArea(new Dimension(10,5)));
		AllCodonPanel[1].add(saveGenePanel);
		AllCodonPanel[1].add(Box.createRigidArea(new Dimension(100,4)));

		text4 = new JLabel("ラジオボタンでファイルに保存する計算項目の切り替えが出来ます．保存したい項目を選択し，ボタンをクリックして下さい．");
		text4.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		AllCodonPanel[1].add(text4);
		AllCodonPanel[1].add(Box.createRigidArea(new Dimension(10,5)));
		AllCodonMainPanel.add(AllCodonPanel[1]);
		AllCodonMainPanel.add(Box.createRigidArea(new Dimension(10000,4)));

		/**All Codon関連ここまで**/

		/**Codon Table関連ここから**/
		descri[1] = new JLabel("<html><font size=6><b>「Codon Table」</b></font><font size=4>~計算結果のコドン表による表示~</font></html>");
		descri[1].setAlignmentX(0.1f);
		codonTableTitlePanel.add(descri[1]);
		codonTableTitlePanel.add(Box.createRigidArea(new Dimension(20,10)));
		codonTableTitlePanel.add(questionBtn[1]);
		codonTableMainPanel.add(codonTableTitlePanel);
		codonTableMainPanel.add(Box.createRigidArea(new Dimension(10000,5)));

		selected_text = new JLabel[2];
		selected_text[0] = new JLabel("選択中の項目 : ");
		selected_text[1] = new JLabel("Count");
		selected_text[1].setFont(new Font("MSゴシック",Font.BOLD,30));
		selected_text[1].setMaximumSize(new Dimension(200,30));
		selected_text[1].setHorizontalAlignment(SwingConstants.LEFT);
		codonTablePanel[0].add(selected_text[0]);
		codonTablePanel[0].add(selected_text[1]);

		// Buttons 0 to 4 set type to 1 to 5, which are the matching columnNames entries.
		codonTableBtn = new JButton[5];
		//内容切り替えボタンの1列目
		codonTablePanel[0].add(Box.createRigidArea(new Dimension(10,20)));
		codonTableBtn[0] = new JButton("Count");
		codonTableBtn[1] = new JButton("percent");
		codonTableBtn[2] = new JButton("per thousand");
		codonTableBtn[3] = new JButton("RF");
		codonTableBtn[4] = new JButton("RSCU");

		lineBorder3 = BorderFactory.createLineBorder(Color.GRAY,4);
		titleborder = BorderFactory.createTitledBorder(lineBorder3,"項目の切り替え");
		codonTableBtnPanel.setBorder(titleborder);
		codonTableBtnPanel.add(Box.createRigidArea(new Dimension(20,40)));

		for(int x=0;x<5;x++){
			// The "per thousand" label is the longest, so that button gets a wider maximum than
			// the other four.
			if(x==2) codonTableBtn[x].setMaximumSize(new Dimension(150,30));
			else codonTableBtn[x].setMaximumSize(new Dimension(100,30));
			codonTableBtnPanel.add(codonTableBtn[x]);
			codonTableBtnPanel.add(Box.createRigidArea(new Dimension(20,40)));
			codonTableBtn[x].addActionListener(this);
		}

		codonTableBtnPanel.setAlignmentX(0.1f);
		codonTablePanel[0].add(codonTableBtnPanel);
		codonTableMainPanel.add(codonTablePanel[0]);
		codonTableMainPanel.add(Box.createRigidArea(new Dimension(10000,10)));

		saveCodonTableBtn = new JButton("ファイルに保存");
		saveCodonTableBtn.setPreferredSize(new Dimension(200,20));
		codonTablePanel[1].add(saveCodonTableBtn);
		saveCodonTableBtn.addActionListener(this);
		codonTablePanel[1].add(Box.createRigidArea(new Dimension(20,10)));
		text5 = new JLabel("表示したい計算項目のボタンをクリックして下さい．ファイルの保存は，選択されている項目で行われます．");
		text5.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		codonTablePanel[1].add(text5);
		codonTableMainPanel.add(codonTablePanel[1]);
		codonTableMainPanel.add(Box.createRigidArea(new Dimension(10000,8)));

		/**Codon Table関連ここまで**/
	}

	/**
	 * Keeps the header panel at a fixed 145 pixels and gives the tabs the frame height less 185,
	 * so an 810-pixel-high frame leaves 625 for the tabs. The println calls in these listener
	 * methods only log events to standard output.
	 */
	@Override
	public void componentResized(ComponentEvent e){
		System.out.println("Resized");
		contentPane.setSize(new Dimension(getSize().width,getSize().height));
		mainPanel.setPreferredSize(new Dimension(getSize().width,145));
		mainPanel.revalidate();
		tabbedpane.setPreferredSize(new Dimension(getSize().width,getSize().height-185));
		tabbedpane.revalidate();
		System.out.println(getSize());
	}
	@Override
	public void componentMoved(ComponentEvent e){
		System.out.println("Moved");
	}
	@Override
	public void componentShown(ComponentEvent e){
		System.out.println("Shown");
	}
	@Override
	public void componentHidden(ComponentEvent e){
		System.out.println("Hidden");
	}

	/**
	 * Dispatches each button by comparing the event source with each field in turn. Both choosers
	 * are created fresh on every event, so the save dialog always proposes test.csv.
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		JFileChooser openChooser = new JFileChooser();
		JFileChooser saveChooser = new JFileChooser();
		saveChooser.setSelectedFile(new File("test.csv"));

		if(e.getSource() == selectBtn){
			int result = openChooser.showOpenDialog(this);
			if(result == JFileChooser.APPROVE_OPTION){
				//remove components(second select)
				if(flag == 1){
					// A repeat selection hides the previous file label, removes the old result
					// table and grid, and resets both compositions before the new file is read.
					fileName.setVisible(false);
					AllCodonPanel[2].remove(sp);
					codonTablePanel[2].removeAll();
					codonCompositionOfAll.init();
					codonCompositionEveryGene.init();
				}
				//select file
				File file = openChooser.getSelectedFile();
				// Remembered for the per-gene save, which reads this file again instead of using
				// the computed totals.
				keeper = openChooser.getSelectedFile();
				codonCompositionOfAll.setFileName(file);
				fileName = new JLabel("選択中のファイル:"+codonCompositionOfAll.fileName);
				fileName.setFont(new Font("ＭＳ ゴシック",Font.BOLD,14));
				fileName.setAlignmentX(JLabel.CENTER_ALIGNMENT);
				// A new label and glue are added on every selection; earlier labels are only
				// hidden.
				mainPanel.add(fileName);
				mainPanel.add(Box.createGlue());
				//all codon composition
				ComputeCodonComposition.compute(file,codonCompositionOfAll);

				//テーブルの生成
				resultTable = new JTable(codonCompositionOfAll.resultEveryCodon(),columnNames);
				resultTable.setFont(new Font("MS ゴシック",Font.BOLD,20));

				//列幅の調節
				columnModel = (DefaultTableColumnModel) resultTable.getColumnModel();
				// Narrows the Type and Count columns; the other four keep their default width.
				columnModel.getColumn(0).setPreferredWidth(20);
				columnModel.getColumn(1).setPreferredWidth(20);

				//行の高さを指定
				resultTable.setRowHeight(30);
				sp = new JScrollPane(resultTable);

				sp.setMaximumSize(new Dimension(1000,700));
				AllCodonPanel[2].add(sp);
				AllCodonMainPanel.add(AllCodonPanel[2]);

				// The table is rebuilt with the selected item, Count while none was pressed.
				if(type == 0) type=1;
				// Builds the grid into codonTablePanel[2], which was emptied above on a repeat
				// selection.
				makeCodonTableEveryType(type,codonCompositionOfAll);

				//フレームに追加
				if(flag == 0){
					// The tabs are added once; later selections only refill their panels.
					tabbedpane.addTab("All Codon",AllCodonMainPanel);
					tabbedpane.addTab("Codon Table",codonTableMainPanel);
					contentPane.add(tabbedpane,BorderLayout.SOUTH);
					flag = 1;
				}
				// Forces layout of the components added during this selection.
				invalidate();
				validate();
			}
		}else if(e.getSource() == saveBtn){
			int result = saveChooser.showSaveDialog(this);
			if(result == JFileChooser.APPROVE_OPTION){
				File file = saveChooser.getSelectedFile();
				// Writes the per-codon table of the whole file; neither the radio choice nor type
				// affects this save.
				codonCompositionOfAll.saveResultEveryCodon(file);
			}
		}else if(e.getSource() == saveBtn2){
			// Maps the selected radio, index 0 to 4, to the measure number 1 to 5 that
			// saveResultEveryGene expects.
			int num=0;
			for(int x=0;x<5;x++){
				if(typeRadio[x].isSelected()){
					num=x+1;
				}
			}
			int result = saveChooser.showSaveDialog(this);
			if(result == JFileChooser.APPROVE_OPTION){
				File file = saveChooser.getSelectedFile();

				// keeper is the file chosen most recently with the select button.
				saveResultEveryGene(keeper,file,num);
			}
		}else if(e.getSource() == questionBtn[0]){
			// Each click creates and opens a new Child window.
			child = new Child();
			child.open();
		}else if(e.getSource() == questionBtn[1]){
			child = new Child();
			child.open();
		}else if(e.getSource() == codonTableBtn[0]){
			// Each grid button stores its measure and empties the grid panel so that the new grid
			// replaces the old one. It then rebuilds the grid and updates the selection label.
			type = 1;
			codonTablePanel[2].removeAll();
			makeCodonTableEveryType(type,codonCompositionOfAll);
			selected_text[1].setText("Count");
		}else if(e.getSource() == codonTableBtn[1]){
			type = 2;
			codonTablePanel[2].removeAll();
			makeCodonTableEveryType(type,codonCompositionOfAll);
			selected_text[1].setText("percent");
		}else if(e.getSource() == codonTableBtn[2]){
			type = 3;
			codonTablePanel[2].removeAll();
			makeCodonTableEveryType(type,codonCompositionOfAll);
			selected_text[1].setText("per thousand");
		}else if(e.getSource() == codonTableBtn[3]){
			type = 4;
			codonTablePanel[2].removeAll();
			makeCodonTableEveryType(type,codonCompositionOfAll);
			selected_text[1].setText("RF");
		}else if(e.getSource() == codonTableBtn[4]){
			type = 5;
			codonTablePanel[2].removeAll();
			makeCodonTableEveryType(type,codonCompositionOfAll);
			selected_text[1].setText("RSCU");
		}else if(e.getSource() == saveCodonTableBtn){
			// Saving before any grid button was pressed uses Count, the measure the grid shows by
			// default.
			if(type == 0) type=1;
			int result = saveChooser.showSaveDialog(this);
			if(result == JFileChooser.APPROVE_OPTION){
				File file = saveChooser.getSelectedFile();
				codonCompositionOfAll.saveCodonTable(file,type);
			}
		}else if(e.getSource() == dirBtn){
			// Opens a separate dir window, created with no arguments, for batch processing a
			// folder.
			dir dirWindow = new dir();
			dirWindow.setVisible(true);
		}
	}

	//Codon Tableを作る関数
	private void makeCodonTableEveryType(int type,CodonComposition codonCompositionOfAll){
		// Builds a 17-row, 14-column grid for the given measure. The top row labels the second
		// letter, and 16 data rows follow whose first column labels the first letter and whose
		// last column repeats T, C, A, G as the third letter. Each second-letter block adds three
		// columns: amino acid, codon and the chosen value from codonCompositionOfAll. The caller
		// must empty codonTablePanel[2] first, otherwise the new grid is added beside the old one.
		String[] secondColumn={"2nd letter","",""};
		// The first column's header names the measure. Callers raise type 0 to 1 so that this
		// header never reads "Type".
		String[] columnTitle={columnNames[type]};
		String[] gccData = {"T","C","A","G","T","C","A","G","T","C","A","G","T","C","A","G"};
		// Fourteen cells, one per column. T, C, A and G sit at indices 2, 5, 8 and 11, the codon
		// column of each block, and form the top row.
		String[] gccDataSpc = {"","","T","","","C","","","A","","","G","",""};

		letter1 = new JLabel("1st letter");
		letter3 = new JLabel("3rd letter");

		//モデルと変数の初期化
		codonTableModel = new DefaultTableModel(columnTitle,0);
		codonTable = new JTable(codonTableModel);

		//1列目の作成
		String[] zero = new String[1];
		// Builds the 16 data rows with only the first column filled, labelling the 1st letter at
		// rows 0, 4, 8 and 12.
		for(int y=0;y<16;y++){
			switch(y){
			case 0:
				zero[0]="T";
				break;
			case 4:
				zero[0]="C";
				break;
			case 8:
				zero[0]="A";
				break;
			case 12:
				zero[0]="G";
				break;
			default:
				zero[0]="";
				break;
			}
			codonTableModel.addRow(zero);
		}

		//2列目以降の作成
		for(int x=0;x<4;x++){
			//各カラムに対応する中身を作成
			int codonNumber=x*4;
			// Within block x, row r receives codon index x*4 + (r/4)*16 + r%4, because after every
			// fourth row the index jumps by 13 instead of 1. For x=1 the rows run 4–7, 20–23,
			// 36–39, 52–55, so row 9 holds codon 37.
			int rowInBlock=0;
			for(int z=0;z<16;z++){
				aminoData[z] = CodonComposition.numAmino(codonNumber);
				codonData[z] = CodonComposition.numCodon(codonNumber);
				resultData[z] = codonCompositionOfAll.resultEveryType(type,codonNumber);
				rowInBlock++;
				if(rowInBlock==4){
					rowInBlock=0;
					codonNumber+=13;
				}else codonNumber++;
			}
			//列の生成と実際にテーブルに代入
			if(x==0){
				// Only the amino-acid column of the first block is headed "2nd letter"; every
				// other added column gets an empty header.
				codonTableModel.addColumn(secondColumn[0],aminoData);
			}else{
				codonTableModel.addColumn(secondColumn[1],aminoData);
			}
			codonTableModel.addColumn(secondColumn[1],codonData);
			codonTableModel.addColumn(secondColumn[2],resultData);
			// After the last block, the third-letter column is appended and the label row is
			// inserted on top, which moves the data rows to 1–16.
			if(x==3){
				codonTableModel.addColumn(secondColumn[1],gccData);
				codonTableModel.insertRow(0,gccDataSpc);
			}
		}

		//列幅の調節
		columnModel = (DefaultTableColumnModel) codonTable.getColumnModel();
		// Columns 3, 6, 9 and 12 hold the values of the four blocks and are widened. Column 0 is
		// the first-letter column and column 13 the third-letter column.
		for(int x=0;x<14;x++){
			if(x==3 || x==6 || x==9 || x==12){
				columnModel.getColumn(x).setPreferredWidth(120);
			}else{
				columnModel.getColumn(x).setPreferredWidth(100);
			}
		}

		//セルの描画設定
		codonTable.setDefaultRenderer(Object.class,new codonTableRenderer());

		//行の高さを指定
		codonTable.setRowHeight(24);

		//ペインとラベルにセットし出力
		codonSp = new JScrollPane(codonTable);
		// Seventeen rows at 24 pixels need 408 pixels, which is below this 432-pixel cap.
		codonSp.setMaximumSize(new Dimension(800,432));
		// On later calls codonTablePanel[2] is added again, and it stays in codonTableMainPanel
		// because a Swing container first removes a child from its current parent.
		codonTablePanel[2].add(letter1);
		codonTablePanel[2].add(codonSp);
		codonTablePanel[2].add(letter3);
		codonTableMainPanel.add(codonTablePanel[2]);

		invalidate();
		validate();
	}

	//遺伝子ごとの計算結果を保存する関数
	private void saveResultEveryGene(File inputFile,File outputFile,int type){
		// Writes one CSV row per entry of inputFile for a measure from 1 to 5. Each row holds the
		// quoted header line, then the extra totals or GC columns for Count or percent, then the
		// 64 codon values. Two heading rows come first: the file name with the measure name, then
		// the column names with the codons in index order 0–63. Errors are printed to standard
		// output, and the window reports nothing.
		StringBuffer stringBuffer = new StringBuffer();
		// Gives the GC percentages exactly two decimals in the default locale, so 33.333 becomes
		// 33.33.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);

		// The output file is opened before the input; if reading fails afterwards the output
		// is already created. Readers and writers are closed when the block is left.
		try(FileWriter fileWriter = new FileWriter(outputFile);
			BufferedWriter bw = new BufferedWriter(fileWriter);
			FileReader fileReader = new FileReader(inputFile);
			BufferedReader br = new BufferedReader(fileReader)){

			bw.write(inputFile.getName()+",");
			bw.write(columnNames[type]);
			bw.newLine();
			// Count adds the codon and nucleotide totals and the GC counts per codon position.
			// Percent adds the GC share per position. The other measures add nothing before the
			// codon columns.
			switch(type){
			case 1:
				bw.write("ID,Total codon number,Total nucleotide number,1st letter GC,2nd letter GC,3rd letter GC");
				break;
			case 2:
				bw.write("ID,1st letter GC,2nd letter GC,3rd letter GC");
				break;
			default:
				bw.write("ID");
				break;
			}
			for(int loop=0;loop<64;loop++){
				bw.write(","+CodonComposition.numCodon(loop));
			}
			bw.newLine();

			String lineString = br.readLine();
			// Blank lines before the first header belong to no gene and give no row.
			while(lineString!=null && lineString.isEmpty()) lineString = br.readLine();

			while(lineString!=null){
				// Each pass starts either at a line matching COMMENT_PATTERN or at a sequence
				// line.
				Matcher com_match = CodonComposition.COMMENT_PATTERN.matcher(lineString);
				// A matching line resets the per-gene counts and writes its quoted text as the ID
				// cell without ending the row. The values written after the sequence lines
				// complete that row.
				if(com_match.matches()){
					codonCompositionEveryGene.init();
					bw.write("\""+lineString+"\"");
					lineString = br.readLine();
					continue;
				}else{
					// Appends lines to stringBuffer until the next matching line or the end of the
					// file. The matching line stays in lineString for the next outer pass.
					while(!com_match.matches()){
						stringBuffer.append(lineString);
						lineString = br.readLine();
						if(lineString==null) break;
						com_match = CodonComposition.COMMENT_PATTERN.matcher(lineString);
					}
				}
				// computeEveryGene fills codonCompositionEveryGene from stringBuffer before any
				// values are written.
				ComputeCodonComposition.computeEveryGene(stringBuffer,codonCompositionEveryGene);
				if(type==1){
					bw.write(","+codonCompositionEveryGene.codonAll);
					// Nucleotides are counted as three per codon, so 250 codons give 750.
					bw.write(","+codonCompositionEveryGene.codonAll*3);
					for(int len=0;len<3;len++){
						bw.write(","+codonCompositionEveryGene.gcLetter[len]);
					}
				}else if(type==2){
					for(int len=0;len<3;len++){
						// Writes gcLetter over codonAll as a percent, so 45 of 150 gives 30.00.
						// The division is done in double, so a codonAll of zero produces NaN or
						// infinity text rather than an exception.
						bw.write(","+nf.format(100.0*codonCompositionEveryGene.gcLetter[len]/codonCompositionEveryGene.codonAll));
					}
				}
				// Writes the values in codon index order 0–63, matching the heading row.
				for(int loop=0;loop<64;loop++){
					bw.write(","+codonCompositionEveryGene.resultEveryType(type,loop));
				}
				bw.newLine();
			}
			br.close();
			bw.close();
		}catch(FileNotFoundException e){
			System.out.println(e);
		}catch(IOException e){
			System.out.println(e);
		}
	}
}
