package game.training;

//Class used in minimax and agent in order to pass both the move and the score from the minimax algorithm
public class Best {
	//Default values
	private int move;
	private double score;
	
	/**
	 * Move -1 means no move was found, and TrainPlayer then plays randomly. Negative infinity lets
	 * any real score replace the default.
	 */
	public Best()
	{
		this.move = -1;
		this.score = Double.NEGATIVE_INFINITY;
	}
	
	//Getters & Setters
	public int getMove()
	{
		return this.move;	
	}
	
	public double getScore()
	{
		return this.score;
	}
	
	public void setMove(int move)
	{
		this.move = move;
	}
	
	public void setScore(double score)
	{
		this.score = score;
	}
	
	//Function used to print values to console - used for debugging
	public void print()
	{
		System.out.println("myBest values:");
		System.out.println("move = " + move);
		System.out.println("score = " + score);
	}
}
