/*
 * Stand-in for the tournament host's player interface, which no registry serves:
 * only the members that game.logic.Nemesh overrides.
 */
package player.gamer.statemachine.sadna;

import java.util.List;

public interface FourInARow {

	// a new game starts; role is "red" or "black"
	void fourStart(String role);

	// the game is over; score is this player's score for it
	void fourEnd(int score);

	String getName();

	// moved: the opponent's last move (1-based column), options: the columns that may be played (1-based);
	// returns an index into options
	int fourMove(List<Integer> moved, List<Integer> options, long timeout);
}
