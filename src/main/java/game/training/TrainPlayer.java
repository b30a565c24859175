package game.training;

import game.logic.GameBoard;
import game.logic.Vector;

import java.util.List;
import java.util.Random;

/*
 * TrainPlayer class used to store information about a player
 * Has methods to choose a move, get the weights and get type.
 */
public class TrainPlayer {
	
	//TYPE (Agent types)
	public static final int AGENT = 0;
	public static final int TRAINER = 1; 
	public static final int RANDOM = 2; 
	
	//The role of the player (1 or 2)
	private int role;
	
	//The weight Vector of the specific player
	private Vector weights;
	
	//The type of player
	private int type;
	
	//The max depth of minimax
	private int minimaxDepth;
	
	//Number of moves chosen so far, used for epsilon
	private int totalMoves;
	
	//The epsilon value for e-greedy policy
	public double epsilon;
		
	/**
	 * A role-only player is RANDOM with zero weights and depth 0.
	 */
	public TrainPlayer(int role) {
		this.role = role;
		this.type = RANDOM;
		this.weights = new Vector(GameBoard.VectorSize);
		this.weights.setZero();
		this.minimaxDepth = 0;
		this.totalMoves = 0;
	}
		
	public TrainPlayer(int role, int type,int minimaxDepth) {
		this.role = role;
		this.type = type;
		this.weights = new Vector(GameBoard.VectorSize);
		this.weights.setZero();
		this.minimaxDepth = minimaxDepth;
		this.totalMoves = 0;
	}
	
	/**
	 * Weights are copied element by element, so training updates do not write into the caller's
	 * vector.
	 */
	public TrainPlayer(int role, int type,int minimaxDepth, Vector weights) {
		this.role = role;
		this.type = type;
		//Create new copy of the weight vector
		this.weights = new Vector(weights.getSize());
		
		//Copy values
		for (int i = 0; i < weights.getSize(); i++)
		{
			this.weights.setValue(i, weights.getValue(i));
		}
		
		this.minimaxDepth = minimaxDepth;
		this.totalMoves = 0;
	}
	

	

	//Getters
	public int getRole() {
		return this.role;
	}
	
	public int getType()
	{
		return this.type;
	}
	
	public Vector getWeights() {
		return this.weights;
	}

	
	
	//Setters//
	
	public void setRole(int newRole)
	{
		this.role = newRole;
	}
	
	/**
	 * Values are written into the vector this player already holds. A reference taken from
	 * getWeights sees the change.
	 */
	public void setWeights(Vector newWeights)
	{
		for (int i = 0; i < newWeights.getSize(); i++)
		{
			this.weights.setValue(i, newWeights.getValue(i));
		}
	}
		
	
	/*
	 * The player choses a move based on his type (TRAINER, AGENT or RANDOM)
	 * If the player is Agent then its using e-greedy policy.
	 * Minimax is always called on the MAX side with the player's own weights.
	 */
	public int chooseMove(GameBoard board, boolean watch) {
		
		//Increase total moves by 1
		totalMoves++;
		
		//Set the epsilon value
	    epsilon = Math.sqrt(1.0/totalMoves);

		//The move to play --> column
		int move;
		Best myMove = new Best();
		
		//Used for printing in watch
		boolean isRandom = false;
				
		//Minimax is implemented
		if (type == AGENT) { 
			
			//e-greedy policy implementation
			//Random
			Random r = new Random();
			// epsilon = sqrt(1/totalMoves) is 1.0 on the first move, 0.1 after 100 and 0.01 after
			// 10000. totalMoves is never reset, so it keeps falling across games.
			double epsilonCheck;
			epsilonCheck = r.nextDouble();
			
			if ( epsilonCheck < epsilon)
			{
				move = randomMove(board.getPossibleMoves());
				isRandom = true;
			}
			//Amax - (1 - epsilon) 
			else 
			{
				//-1 for impossible move
				GameBoard b1 = GameBoard.CopyBoard(board);
				// The search runs on a board copy so the real board is untouched. It always
				// searches as MAX with this player's weights, so higher scores count as better for
				// this player.
				myMove = MiniMax.chooseMove(MiniMax.MAX, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, b1, minimaxDepth, role,weights);
				move = myMove.getMove();
				// -1 comes back when the board is over, depth is 0, or no move beat the starting
				// bound.
				if (move == -1)
				{
					move = randomMove(board.getPossibleMoves());
					isRandom = true;
				}
			}
			
			
		} else if (type == TRAINER)
		{
			GameBoard b1 = GameBoard.CopyBoard(board);
			myMove = MiniMax.chooseMove(MiniMax.MAX, Double.NEGATIVE_INFINITY,
					Double.POSITIVE_INFINITY, b1, minimaxDepth,role,weights);
			move = myMove.getMove();
			//-1 for impossible move
			if (move == -1)
			{
				move = randomMove(board.getPossibleMoves());
				isRandom = true;
			}
		}
		else
		{
			//If the player is Random choose a random move
			move = randomMove(board.getPossibleMoves());
			isRandom = true;
		}
		
		//Print if watch == true
		if (watch)
		{
			System.out.println("Player" + role + " chose move " + move );
			System.out.println("Move in the data structure:");
			// myMove stays at its defaults (-1, -infinity) when minimax did not run.
			System.out.println("Move: " + myMove.getMove() + ", Score: " + myMove.getScore());
			System.out.println("Epsilon is: " + epsilon);
			System.out.println("Was it a random move? " + isRandom);
			System.out.println();
		}
		
		return move;
	}

	
	
	public int randomMove(List<Integer> myOptions) {
		Random r=new Random();
		
		// nextInt throws on size 0, so at least one possible move must exist.
		int randomMove=r.nextInt(myOptions.size());
		
		return myOptions.get(randomMove);
	}



}
