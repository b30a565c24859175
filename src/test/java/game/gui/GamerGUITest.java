/*
 * Checks the column buttons of GamerGUI. After releaseButtons, only columns that aren't full can
 * be clicked, and a click makes waitForPush return that column and drop the player's disc. With no
 * click, waitForPush gives -1 before its deadline, and either way the buttons lock again.
 */
package game.gui;

import static game.logic.GameBoardTest.play;
import static org.junit.jupiter.api.Assertions.*;

import game.logic.GameBoard;
import game.logic.Nemesh;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class GamerGUITest {

	@Test
	void dropButtonsLetAPersonChooseAColumn() {
		// GamerGUI adds its panel to the static Nemesh.GameTabs, so both statics are set before it
		// is built, and its panel is then tab 0.
		Nemesh.GameNumber = 1;
		Nemesh.GameTabs = new JTabbedPane();
		// Column 2 receives six discs here and becomes full, so its button must stay disabled
		// after release.
		GameBoard board = play(2, 1, 2, 2, 2, 1, 2, 2, 2, 1, 2, 2);
		GamerGUI gui = new GamerGUI(board, GameBoard.BlackPlayer);
		JPanel panel = (JPanel) Nemesh.GameTabs.getComponentAt(0);
		JButton[] buttons = new JButton[GameBoard.NumOfColumns];
		for (int i = 0; i < buttons.length; i++)
			buttons[i] = (JButton) panel.getComponent(48 + i);

		gui.releaseButtons();
		for (int i = 0; i < buttons.length; i++)
			assertEquals(i != 2, buttons[i].isEnabled(), "column " + i);
		buttons[5].doClick();
		assertEquals(5, gui.waitForPush(System.currentTimeMillis() + 10000));
		assertEquals(GameBoard.BlackPlayer, board.getBoard()[5][0]);
		assertLocked(buttons);

		gui.releaseButtons();
		long deadline = System.currentTimeMillis() + 3000;
		assertEquals(-1, gui.waitForPush(deadline));
		long left = deadline - System.currentTimeMillis();
		// With a 3000 ms deadline, waitForPush must give up with between 1000 and 2000 ms of it
		// still unused.
		assertTrue(left <= 2000 && left > 1000, left + " ms left");
		assertLocked(buttons);
	}

	private static void assertLocked(JButton[] buttons) {
		for (JButton button : buttons)
			assertFalse(button.isEnabled());
	}
}
