/*
 * Tests the training code. InitializeStartingWeights writes both weight files to the working
 * directory, SarsaLearning.TrainAgent plays games and logs the weights it learns, and
 * UpdateWeightVector applies one SARSA step. GameSimulation.getReward scores outcomes, TrainPlayer
 * and MiniMax choose moves, and GameBoard.getStateVector counts board features. The two tests that
 * read the weight files first run InitializeStartingWeights.main themselves.
 */
package game.training;

import static game.logic.GameBoardTest.fillWithoutFour;
import static game.logic.GameBoardTest.play;
import static org.junit.jupiter.api.Assertions.*;

import game.logic.GameBoard;
import game.logic.Vector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class TrainingTest {

	@Test
	void startingWeightsAreTheShippedOnesAndPlayerTwosArePlayerOnesNegated() throws IOException {
		InitializeStartingWeights.main(new String[0]);
		Vector w1 = Vector.readfromFile("Player1Weights.txt");
		Vector w2 = Vector.readfromFile("Player2Weights.txt");
		// Player 1's file must match the weights shipped as a resource, with VectorSize
		// comma-separated values.
		String shipped = new String(getClass().getResourceAsStream("/resources/weights/Player1Weights.txt").readAllBytes());
		assertEquals(shipped.trim(), w1.toString());
		assertEquals(GameBoard.VectorSize, w1.toString().split(",").length);
		assertEquals(0.3, w1.getValue(GameBoard.TwoSideThreeInARow));
		for (int i = 0; i < GameBoard.VectorSize; i++)
			assertEquals(-w1.getValue(i), w2.getValue(i));
	}

	@Test
	void trainAgentPlaysTheGamesAndLogsTheLearnedWeights() throws IOException {
		InitializeStartingWeights.main(new String[0]);
		String[] logs = { "Player1WeightsLog.txt", "Player2WeightsLog.txt" };
		// Old logs are deleted so that the line counts below cover this run only.
		for (String log : logs)
			Files.deleteIfExists(Path.of(log));

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Standard output is captured so TrainAgent's messages can be checked, and the finally
		// block restores it even if training throws.
		System.setOut(new PrintStream(buffer));
		try {
			SarsaLearning.TrainAgent(4, 2, 2, TrainPlayer.AGENT, TrainPlayer.AGENT, 2, 2, "Player1Weights.txt", "Player2Weights.txt", 20);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed.contains("Game #1:") && printed.contains("Game #3:") && !printed.contains("Game #2:"));
		assertTrue(printed.contains("Updating weights for player1") && printed.contains("Updating weights for player2"));
		assertTrue(score("RED", printed) + score("BLACK", printed) <= 4);

		String[] starting = { Vector.readfromFile("Player1Weights.txt").toString(), Vector.readfromFile("Player2Weights.txt").toString() };
		for (int p = 0; p < 2; p++) {
			List<String> lines = Files.readAllLines(Path.of(logs[p]));
			assertEquals(3, lines.size()); // after games 1 and 3, and at the end
			for (String line : lines) {
				assertEquals(GameBoard.VectorSize, line.split(",").length);
				// Each logged vector must differ from the starting weights, showing that training
				// changed them.
				assertNotEquals(starting[p], line);
			}
		}
	}

	private static int score(String colour, String printed) {
		// Only the first "<COLOUR> score is: n" match is read, and the test fails if there is
		// none.
		Matcher m = Pattern.compile(colour + " score is: (\\d+)").matcher(printed);
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	void sarsaUpdateAndRewards() {
		// Alpha is static, so this value stays set for any later test in the same run.
		SarsaLearning.Alpha = 0.5;
		Vector w = new Vector(2);
		w.setValue(0, 1);
		w.setValue(1, -1);
		Vector s = new Vector(2);
		s.setValue(0, 2);
		s.setValue(1, 0.5);
		// error = 1 + 0.8 * 1 - 0.5 = 1.3; w + 0.5 * 1.3 * s
		Vector updated = SarsaLearning.UpdateWeightVector(w, 1, s, 0.5, 1, false, 1);
		assertEquals(2.3, updated.getValue(0), 1e-9);
		assertEquals(-0.675, updated.getValue(1), 1e-9);
		// w still holds 1.0, so the update returns a new vector rather than changing w.
		assertEquals(1.0, w.getValue(0));

		GameSimulation game = new GameSimulation();
		// getReward(winner, player) gives 1 when player won, -1 when the other player won, and 0
		// on a tie.
		assertEquals(1.0, game.getReward(2, 2));
		assertEquals(-1.0, game.getReward(1, 2));
		assertEquals(0.0, game.getReward(GameBoard.TieGame, 1));
	}

	@Test
	void aRandomPlayerPicksOnlyPossibleMoves() {
		GameBoard board = play();
		// Columns 0 to 5 are filled without a four, which leaves only columns 6 and 7, the 0-based
		// indices chooseMove must return.
		fillWithoutFour(board, 6);
		TrainPlayer random = new TrainPlayer(1);
		for (int i = 0; i < 20; i++) {
			int move = random.chooseMove(board, false);
			assertTrue(move == 6 || move == 7, "move " + move);
		}
	}

	@Test
	void miniMaxTakesAWinAndBlocksTheOpponents() {
		Vector weights = new Vector(GameBoard.VectorSize);
		GameBoard win = play(1, 1, 2, 2, 1, 1, 2, 2, 1, 1, 6, 2);
		// With a zero weight vector, red to move has three in column 1 and must complete its four
		// there.
		assertEquals(1, MiniMax.chooseMove(MiniMax.MAX, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, win, 2, 1, weights).getMove());
		GameBoard block = play(0, 1, 5, 2, 3, 1, 5, 2, 6, 1, 5, 2);
		// Black has three in column 5 and red can't win at once, so MiniMax must choose column 5
		// to block.
		assertEquals(5, MiniMax.chooseMove(MiniMax.MAX, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, block, 2, 1, weights).getMove());
	}

	@Test
	void featureCountsOnSmallBoards() {
		// red's open three in the bottom row: two one-side threes, a two-side three and two forced wins
		GameBoard open = play(2, 1, 3, 1, 4, 1);
		Vector s = open.getStateVector();
		assertEquals(1.0, s.getValue(GameBoard.TwoSideThreeInARow));
		assertEquals(2.0, s.getValue(GameBoard.OneSideThreeInARow));
		assertEquals(2.0, s.getValue(GameBoard.OneMoveToWin));
		// Columns 1 and 5 are both open at the ends of red's three, so each is a forced win.
		assertEquals(List.of(1, 5), open.Player1ForcedWin);
		assertTrue(open.Player2ForcedWin.isEmpty());

		// red's three in the second row over a hole: black must not play below it
		GameBoard hole = play(0, 2, 0, 1, 1, 2, 1, 1, 2, 1, 2, 1);
		s = hole.getStateVector();
		assertEquals(1.0, s.getValue(GameBoard.ThreeInARowHole1));
		assertEquals(1.0, s.getValue(GameBoard.OneMoveToWinHole));
		assertEquals(0.0, s.getValue(GameBoard.OneMoveToWin));
		assertEquals(1.0, s.getValue(GameBoard.OpProhibitedMove));
		assertEquals(List.of(3), hole.Player2ProhibitedMoves);
		assertTrue(hole.Player1ForcedWin.isEmpty());

		// black's three in a column counts among the opponent's features
		GameBoard column = play(5, 2, 5, 2, 5, 2);
		s = column.getStateVector();
		// Features count from red's side, so black's three in column 5 appears under OpThreeInACol
		// and as black's forced win.
		assertEquals(1.0, s.getValue(GameBoard.OpThreeInACol));
		assertEquals(0.0, s.getValue(GameBoard.ThreeInACol));
		assertEquals(List.of(5), column.Player2ForcedWin);
	}
}
