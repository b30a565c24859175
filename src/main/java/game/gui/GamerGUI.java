/*
 * Shows one game as a tab in a shared tabbed pane: a grid of cell labels, a row of Drop buttons
 * under their columns and three info labels. It keeps a GameBoard in step with the picture:
 * updateOurMove and updateOpponentMove insert a disc and paint its cell, while a button click
 * paints and inserts our disc itself. A move is taken by calling releaseButtons and then
 * waitForPush, which polls the volatile flag the click listener sets on the Swing event thread and
 * returns the chosen column or -1.
 */
package game.gui;

import game.logic.GameBoard;
import game.logic.Nemesh;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class GamerGUI extends JFrame {

	public GamerGUI(GameBoard p_board , int color){
		player_board= p_board; 
		isPushed = false;
		this.color = color;	
		mainPanel = new JPanel();
		// Components fill the grid left to right, top to bottom, so labels 0..47 form the six
		// board rows with row 0 at the top, and the eight buttons fill the seventh row, each under
		// its column.
		mainPanel.setLayout(new GridLayout(8,8));	
		labelBoard = new JLabel[NumOfRows * GameBoard.NumOfColumns];
		buttonLine = new JButton[GameBoard.NumOfColumns];
		blackDiscIcon=new ImageIcon(this.getClass().getResource("/resources/images/black.png"));
        redDiscIcon = new ImageIcon(this.getClass().getResource("/resources/images/red.png"));
		theHandler handler = new theHandler();
		
		//create boards labels
		for(int i=0;i < NumOfRows * GameBoard.NumOfColumns;i++){
			labelBoard[i] = new JLabel();
			labelBoard[i].setBorder(new LineBorder(Color.BLACK, 3));
			mainPanel.add(labelBoard[i]);	
		}
		//create buttons
		for(int i =0; i<GameBoard.NumOfColumns;i++){
			buttonLine[i] =new JButton();
			buttonLine[i].setText("Drop!");
			buttonLine[i].addActionListener(handler);
			buttonLine[i].setEnabled(false);
			mainPanel.add(buttonLine[i]);	
		}
		//scale discs
		Image img = redDiscIcon.getImage() ;  
		Image img2 = blackDiscIcon.getImage() ; 
		Image newimg = img.getScaledInstance( 60, 60,  java.awt.Image.SCALE_SMOOTH ) ;  
		Image newimg2 = img2.getScaledInstance( 60, 60,  java.awt.Image.SCALE_SMOOTH ) ;  
		redDiscIcon.setImage(newimg);
		blackDiscIcon.setImage(newimg2);
		
		player_color= new JLabel("Color: ");
		mainPanel.add(player_color);
		player_score= new JLabel("Score: ");
		mainPanel.add(player_score);
		player_name= new JLabel("Name: ");
		mainPanel.add(player_name);
		Nemesh.GameTabs.addTab("Game #"+Nemesh.GameNumber,mainPanel);
		Nemesh.GameTabs.setSelectedIndex(Nemesh.GameNumber-1);
	
	}
	

	//update methods
	public void setScore(int points){
		player_score.setText("Score: "+points);	
	}
	public void setName(String name){
		player_name.setText("<html><b>Name:</b><br>"+name+"</html>");	
		player_name.setToolTipText(name);
	}
	public void setColor(String role){
		player_color.setText("Color: "+role);	
	}
	//enable the buttons of all columns that are not full
	public void releaseButtons(){
		for(int i =0; i<GameBoard.NumOfColumns;i++){
			if(player_board.isColumnFull(i)==false)
			buttonLine[i].setEnabled(true);
		}
	}
	//lock all buttons
	public void lockButtons(){
		for(int i =0; i<GameBoard.NumOfColumns;i++){
			buttonLine[i].setEnabled(false);
		}
	}
	//wait for player to push a button, until 2 seconds before the time limit
	public int waitForPush(long timeTosubmit){
		// timeTosubmit is an absolute time in milliseconds on the System.currentTimeMillis clock;
		// the loop checks every 500 ms and gives up once 2 seconds or less remain, e.g. with 3.4 s
		// left it sleeps again, with 1.9 s left it stops.
		while(isPushed==false&&(timeTosubmit-System.currentTimeMillis())/1000.0 > 2)
		{
			// wait for button push
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}	
		if(isPushed==false)
		{
		// time is up, lock board
		lockButtons();
		return -1;
		}
		// Clearing the flag makes the next call wait for a fresh click instead of returning this
		// move again.
		isPushed = false;
		return ourLastMove;
		
	}
	public void updateOpponentMove(int column){
		player_board.insertDisc(column, 3-color);
		// The board has already counted the new disc, so with n discs in the column it sits in
		// grid row NumOfRows-n from the top; e.g. the first disc in column 2 gives 8*(6-1)+2 = 42,
		// in the bottom row.
		int disc_line = GameBoard.NumOfColumns * (NumOfRows - player_board.getDiscsPerColumn()[column]);
		int LabelID= disc_line + column;
		// The opponent gets the icon opposite to ours: red when we play black (2), black
		// otherwise.
		labelBoard[LabelID].setIcon(color==2 ? redDiscIcon : blackDiscIcon);
		labelBoard[LabelID].setHorizontalAlignment(SwingConstants.CENTER);
	}
	public void updateOurMove(int column){
		player_board.insertDisc(column, color);
		int disc_line = GameBoard.NumOfColumns * (NumOfRows - player_board.getDiscsPerColumn()[column]);
		int LabelID= disc_line + column;
		labelBoard[LabelID].setIcon(color==2 ? blackDiscIcon :redDiscIcon);
		labelBoard[LabelID].setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	//Button listener

	private class theHandler implements ActionListener {
		public void actionPerformed(ActionEvent event){
			int ButtonPushed = 0;
			//check where and what button was pushed.
			for(int i=0;i<GameBoard.NumOfColumns;i++){
				if(event.getSource() == buttonLine[i])
					ButtonPushed = i;		
			}
			if(player_board.isColumnFull(ButtonPushed)==false){
				// Computed before insertDisc, so one is added to the current count to reach the
				// same cell updateOurMove would use.
				int disc_line=GameBoard.NumOfColumns *(NumOfRows - (player_board.getDiscsPerColumn()[ButtonPushed]+1));//0-->5
				int LabelID= disc_line + ButtonPushed;
				labelBoard[LabelID].setIcon(color==2 ?  blackDiscIcon :redDiscIcon);
				labelBoard[LabelID].setHorizontalAlignment(SwingConstants.CENTER);
				player_board.insertDisc(ButtonPushed,color);
				// Stored before isPushed is set, so the polling thread that sees the flag also
				// sees this column.
				ourLastMove=ButtonPushed;
				isPushed = true;
				lockButtons();
				return;
				}
		}
	}
	private GameBoard player_board;
	//private fields
	private final int NumOfRows = 6;
	private JLabel[] labelBoard;
	private JButton[] buttonLine;
	private int color = 0;
	private JLabel player_color;
	private JLabel player_score;
	private JLabel player_name;
	private ImageIcon blackDiscIcon;
	private ImageIcon redDiscIcon;
	/**
	 * Written on the event thread and polled by waitForPush on another, hence volatile.
	 */
	private volatile boolean isPushed;
	private int ourLastMove = 0;

		
	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;

	
}
