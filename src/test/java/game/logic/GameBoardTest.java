/*
 * Unit tests for GameBoard and Vector, plus the static helpers play and fillWithoutFour, which
 * other test classes import to build boards. The tests cover inserting and removing discs, full
 * columns, fours in a column, a row and both diagonals, ties, independent copies, and Vector file
 * round trips and arithmetic.
 */
package game.logic;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GameBoardTest {

	// a board after the given discs: pairs of column and player
	public static GameBoard play(int... columnsAndPlayers) {
		// Every board starts with RedPlayer, and the arguments must come in pairs, each pair one
		// insertDisc(column, player) call.
		GameBoard board = new GameBoard(GameBoard.RedPlayer);
		for (int i = 0; i < columnsAndPlayers.length; i += 2)
			board.insertDisc(columnsAndPlayers[i], columnsAndPlayers[i + 1]);
		return board;
	}

	// fills the given columns with a pattern that holds no four: 1 1 2 2 1 1 2 2 in a row, alternating up a column
	public static void fillWithoutFour(GameBoard board, int columns) {
		// Column c, row r gets player 1 + (c / 2 + r) % 2, so for example c = 3, r = 0 gives 1 + 1
		// % 2 = 2, and the next row up flips to 1.
		for (int c = 0; c < columns; c++)
			for (int r = 0; r < GameBoard.NumOfRows; r++)
				board.insertDisc(c, 1 + (c / 2 + r) % 2);
	}

	@Test
	void aFullColumnLeavesThePossibleMovesAndComesBackOnRemove() {
		GameBoard board = play(3, 1, 3, 2);
		// getBoard is indexed [column][row] with row 0 at the bottom, so player 2's disc, the
		// second in column 3, is at [3][1].
		assertEquals(2, board.getDiscsPerColumn()[3]);
		assertEquals(2, board.getBoard()[3][1]);
		board.removeDisc(3);
		assertEquals(0, board.getBoard()[3][1]);
		assertEquals(1, board.getTotalDiscs());

		for (int i = 0; i < 5; i++)
			board.insertDisc(3, 1 + i % 2);
		assertTrue(board.isColumnFull(3));
		assertFalse(board.getPossibleMoves().contains(3));
		assertEquals(6, board.getHighestDisc());
		// An insert into the full column is ignored, so the total stays at six.
		board.insertDisc(3, 1);
		assertEquals(6, board.getTotalDiscs());
		board.removeDisc(3);
		assertTrue(board.getPossibleMoves().contains(3));
		assertEquals(5, board.getHighestDisc());
	}

	@Test
	void fourInAColumnRowOrDiagonalEndsTheGameWithItsWinner() {
		// Red has three in column 0 and black has three in column 1, which is not yet over; red's
		// fourth disc in column 0 ends it.
		GameBoard column = play(0, 1, 1, 2, 0, 1, 1, 2, 0, 1, 1, 2);
		assertFalse(column.isOver());
		column.insertDisc(0, 1);
		assertWinner(1, column);

		assertWinner(2, play(2, 2, 3, 2, 4, 2, 5, 2));
		// bottom left to top right, and bottom right to top left, on black fillers
		assertWinner(1, play(0, 1, 1, 2, 1, 1, 2, 2, 2, 2, 2, 1, 3, 2, 3, 2, 3, 2, 3, 1));
		assertWinner(1, play(7, 1, 6, 2, 6, 1, 5, 2, 5, 2, 5, 1, 4, 2, 4, 2, 4, 2, 4, 1));
	}

	/**
	 * isOver only says that the game ended, and decideWinner must run before getWinnerPlayer
	 * reports who won.
	 */
	private static void assertWinner(int winner, GameBoard board) {
		assertTrue(board.isOver());
		board.decideWinner();
		assertEquals(winner, board.getWinnerPlayer());
	}

	@Test
	void aFullBoardWithNoFourIsATie() {
		GameBoard board = play();
		fillWithoutFour(board, GameBoard.NumOfColumns);
		assertTrue(board.isOver());
		// Neither player has a four counted, so isOver came from the full board alone.
		assertEquals(0, board.player1Four + board.player2Four);
		board.decideWinner();
		assertEquals(GameBoard.TieGame, board.getWinnerPlayer());
		assertTrue(board.getPossibleMoves().isEmpty());
	}

	@Test
	void copyBoardIsIndependentOfTheOriginal() {
		GameBoard board = play(0, 1, 0, 2, 4, 1);
		// switchPlayer leaves player 2 to move, which the copy must carry over.
		board.switchPlayer();
		GameBoard copy = GameBoard.CopyBoard(board);
		assertArrayEquals(board.getBoard()[0], copy.getBoard()[0]);
		assertEquals(3, copy.getTotalDiscs());
		assertEquals(2, copy.getCurrentPlayer());
		assertEquals(board.getStateVector().toString(), copy.getStateVector().toString());

		// A disc added to the copy's column 4 must not reach the original, whose column 4 still
		// holds one disc.
		copy.insertDisc(4, 2);
		assertEquals(1, board.getDiscsPerColumn()[4]);
		assertEquals(0, board.getBoard()[4][1]);
	}

	@Test
	void vectorFileRoundTripAndArithmetic(@TempDir Path dir) {
		Vector v = new Vector(GameBoard.VectorSize);
		for (int i = 0; i < v.getSize(); i++)
			v.setValue(i, i * 0.5 - 3);
		String file = dir.resolve("w.txt").toString();
		// A zero vector is written first and v over it, so reading v back shows that the second
		// write replaces the file.
		Vector.writeToFile(file, new Vector(GameBoard.VectorSize));
		Vector.writeToFile(file, v);
		assertEquals(v.toString(), Vector.readfromFile(file).toString());

		Vector a = new Vector(2);
		a.setValue(0, 2);
		a.setValue(1, -1);
		Vector b = new Vector(2);
		b.setValue(0, 3);
		b.setValue(1, 4);
		// 2 * 3 + (-1) * 4 = 2, the sum is [5.0, 3.0], and adding vectors of different sizes gives
		// null.
		assertEquals(2.0, Vector.dotProduct(a, b));
		assertEquals("[5.0, 3.0]", Vector.AddVectors(a, b).toString());
		assertNull(Vector.AddVectors(a, v));
	}
}
