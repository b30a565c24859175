/*
 * Depth-limited minimax with alpha-beta pruning that picks a column for the side to move. It
 * scores leaf positions as the dot product of the board's state vector and the weights. Moves are
 * played and taken back on the given board, which TrainPlayer always passes as a copy.
 */
package game.training;

import game.logic.GameBoard;
import game.logic.Vector;

import java.util.Collections;

public class MiniMax {

        public static final boolean MAX = true;
        public static final boolean MIN = false;
        
        public static Best chooseMove(boolean side,double alpha,double beta, GameBoard board, int depth, int player,
            Vector weights) {

        Best myBest=new Best();
        // Depth 0 or a finished game falls through to the leaf scoring below.
        if (depth!=0 && !board.isOver()) {
                //set best so far
                if (side==true){
                        myBest.setScore(alpha);
                }
                else{
                        myBest.setScore(beta);
                }

                //try all possible moves
                //get all possible moves
                int myPossibleMoves[]=new int[board.getPossibleMoves().size()];
         									
                //shuffle before copying to array
            	Collections.shuffle(board.getPossibleMoves());
                // Shuffling first sends ties to a random column, and the array gives the loop a
                // fixed list while moves are played and undone.
                for (int i=0;i<board.getPossibleMoves().size();i++) {
                	myPossibleMoves[i]=board.getPossibleMoves().get(i);
                }     
                
                //main "for" loop
                for (int nextMove: myPossibleMoves) {
                      //try move
                      board.insertDisc(nextMove,board.getCurrentPlayer());
                      board.switchPlayer();
                      //CALL recursively
                      Best reply=chooseMove(!side,alpha,beta, board, depth-1, player, weights);
                      //retract move
                      board.removeDisc(nextMove);
                      board.switchPlayer();

                      // Only a strictly better reply counts: with alpha at negative infinity and
                      // every reply also negative infinity, the move stays -1 and TrainPlayer
                      // plays randomly.
                      if (side==true && reply.getScore()>myBest.getScore()) {//process reply
                              myBest.setMove(nextMove);
                              myBest.setScore(reply.getScore());
                              alpha=reply.getScore();
                              
                      }
                      else if (side==false && reply.getScore()<myBest.getScore()) {
                              myBest.setMove(nextMove);
                              myBest.setScore(reply.getScore());
                              beta=reply.getScore();
                      }
                      /*
                       * After beta becomes <= alpha we can prune all remaining branches
                       */
                      if(alpha >= beta)
                      {
                    	  // Once alpha >= beta the remaining sibling moves cannot change the
                    	  // result, so they are skipped.
                    	  return myBest;
                      }
                }
                
        } else {  //leaf node
        	
                if (board.isOver()) {//game over - draw or the previous mover won
                	// A full board with no four for either player is a draw, scored 0.
                	if(board.getTotalDiscs() == GameBoard.NumOfRows * GameBoard.NumOfColumns && board.player1Four == 0 && board.player2Four == 0)
                	{
                		myBest.setScore(0);
                	}
                	else if(side==true){
                    	// On MAX's turn a finished game was ended by the opponent's move, so it
                    	// scores worst for MAX; the MIN case mirrors this.
                    	myBest.setScore(Double.NEGATIVE_INFINITY);
                	} 
                	else if(side == false) {
                		myBest.setScore(Double.POSITIVE_INFINITY);
                	}
                } else {
                	//else evaluate board
                	double boardScore=Vector.dotProduct(board.getStateVector(), weights);
                	myBest.setScore(boardScore);
                }   
        }
        return myBest;
}
}
