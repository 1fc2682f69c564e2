/*
 * Holds one board cell: a drawable id chosen at random from six, plus a move counter and a checked
 * flag that start at 0 and false.
 */
package com.dalnerel.birds.colorflood;

public class Posicion {
	public int jugada=0;
	public int color;
	public boolean comprobado=false;
	
	public Posicion()
	{
		//Asigno a la casilla una imagen al azar
		switch (randomNum(0,5)){
			case(0):
				color=R.drawable.baseball;
			break;
			
			case(1):
				color=R.drawable.basketball;
			break;	
				
			case(2):
				color=R.drawable.football;
			break;
			
			case(3):
				color=R.drawable.soccer;
			break;
			
			case(4):
				color=R.drawable.volleyball;
			break;
			
			case(5):
				color=R.drawable.tenis;
			break;
		}
		
	}
	
	public int randomNum(int minimo, int maximo){
		// The range is inclusive: 0..5 takes the floor of [0,6).
		return (int) Math.floor(Math.random()*(maximo-minimo+1)+minimo);
	}

}
