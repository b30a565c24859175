/*
 * Stand-in for the tournament host, which can't be had: it starts a Nemesh for each game and plays it
 * against a random player, judging the real board with the project's GameBoard.
 * Usage: TournamentHost [red|black] [games]   (red and 1 game by default)
 */
package player.gamer.statemachine.sadna;

import game.logic.GameBoard;
import game.logic.Nemesh;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TournamentHost {

	public static void main(String[] args) {
		String role = args.length > 0 ? args[0] : "red";
		int games = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		int nemeshPlayer = role.equals("red") ? GameBoard.RedPlayer : GameBoard.BlackPlayer;
		Random rnd = new Random();

		for (int game = 1; game <= games; game++) {
			FourInARow player = new Nemesh();
			player.fourStart(role);
			GameBoard board = new GameBoard(GameBoard.RedPlayer);
			List<Integer> moved = new ArrayList<Integer>();
			int turn = GameBoard.RedPlayer;
			while (!board.isOver()) {
				List<Integer> options = new ArrayList<Integer>();
				for (int column = 0; column < GameBoard.NumOfColumns; column++) {
					if (!board.isColumnFull(column))
						options.add(column + 1);
				}
				int column;
				if (turn == nemeshPlayer)
					column = options.get(player.fourMove(moved, options, System.currentTimeMillis() + 5000));
				else
					column = options.get(rnd.nextInt(options.size()));
				System.out.println("Game #" + game + ": " + (turn == GameBoard.RedPlayer ? "red" : "black") + " plays column " + column);
				board.insertDisc(column - 1, turn);
				moved = List.of(column);
				turn = 3 - turn;
			}
			board.decideWinner();
			GameBoard.printBoard(board.getBoard());
			int winner = board.getWinnerPlayer();
			System.out.println("Winner: " + (winner == GameBoard.TieGame ? "none, a tie" : winner == GameBoard.RedPlayer ? "red" : "black"));
			player.fourEnd(winner == nemeshPlayer ? 100 : winner == GameBoard.TieGame ? 50 : 0);
		}
	}
}
