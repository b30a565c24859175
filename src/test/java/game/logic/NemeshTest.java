/*
 * Drives Nemesh the way the host in these tests does: fourStart, then one fourMove per own turn
 * carrying the opponent's last column, then fourEnd. The tests check that its answers index the
 * offered options and that its own board tracks the real one. They also check that successive
 * games share one window with a tab each, and that it takes a win when it has one and otherwise
 * blocks a three.
 */
package game.logic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NemeshTest {

	/**
	 * These are 1-based column numbers, like the options passed to fourMove.
	 */
	private static final List<Integer> ALL_COLUMNS = List.of(1, 2, 3, 4, 5, 6, 7, 8);

	@BeforeEach
	void newHostRun() {
		// GameNumber and MainFrame are statics kept between tests, so each test starts again from
		// game 1 with no open window.
		Nemesh.GameNumber = 1;
		if (Nemesh.MainFrame != null)
			Nemesh.MainFrame.dispose();
	}

	@Test
	void playsGamesAsTheHostCallsItEachInItsOwnTab() {
		Random rnd = new Random();
		JFrame frame = null;
		for (String role : List.of("red", "black")) {
			int us = role.equals("red") ? 1 : 2;
			Nemesh nemesh = new Nemesh();
			nemesh.fourStart(role);
			frame = frame == null ? Nemesh.MainFrame : frame;
			GameBoard board = new GameBoard(1);
			List<Integer> moved = List.of();
			// 3 - turn alternates players 1 and 2. A random column is drawn every turn, and on
			// Nemesh's turn it is replaced by options.get(answer), since the answer is an index
			// and not a column.
			for (int turn = 1; !board.isOver(); turn = 3 - turn) {
				List<Integer> options = new ArrayList<Integer>();
				for (int c = 0; c < GameBoard.NumOfColumns; c++)
					if (!board.isColumnFull(c))
						options.add(c + 1);
				int column = options.get(rnd.nextInt(options.size()));
				if (turn == us) {
					int answer = nemesh.fourMove(moved, options, System.currentTimeMillis() + 5000);
					assertTrue(answer >= 0 && answer < options.size(), "answer " + answer);
					column = options.get(answer);
				}
				board.insertDisc(column - 1, turn);
				moved = List.of(column);
				if (turn == us)
					assertTrue(Arrays.deepEquals(board.getBoard(), nemesh.board.getBoard()));
			}
			// The loop ends either on a four or with 48 discs on the board.
			assertTrue(board.player1Four + board.player2Four > 0 || board.getTotalDiscs() == 48);
			nemesh.fourEnd(50);
		}
		// The second game reuses the first game's frame and adds a second tab titled "Game #2".
		assertSame(frame, Nemesh.MainFrame);
		assertEquals(2, Nemesh.GameTabs.getTabCount());
		assertEquals("Game #2", Nemesh.GameTabs.getTitleAt(1));
	}

	@Test
	void takesItsWinElseBlocksTheOpponentsThree() {
		Nemesh nemesh = new Nemesh();
		nemesh.fourStart("red");
		// black's three in column 1; red can't win
		for (int c : new int[] { 2, 4, 6 }) {
			nemesh.board.insertDisc(0, 2);
			nemesh.board.insertDisc(c, 1);
		}
		// Answer 0 is column 1, the block. moved is empty because the discs went straight into
		// nemesh.board.
		assertEquals(0, nemesh.fourMove(List.of(), ALL_COLUMNS, System.currentTimeMillis() + 5000));
		nemesh.fourEnd(0);

		nemesh = new Nemesh();
		nemesh.fourStart("red");
		// black's three in column 1, red's in column 4
		for (int i = 0; i < 3; i++) {
			nemesh.board.insertDisc(0, 2);
			nemesh.board.insertDisc(3, 1);
		}
		// Answer 3 is column 4, where red completes its own four rather than blocking black.
		assertEquals(3, nemesh.fourMove(List.of(), ALL_COLUMNS, System.currentTimeMillis() + 5000));
	}
}
