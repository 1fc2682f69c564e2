/*
 * Shows a grid of twenty level buttons that start the game activity. onCreate only measures the
 * screen and opens the saved preferences; onResume, which Android calls after it, uses those
 * fields to add the buttons in ten rows of two, lock the ones above the saved highest level, and
 * draw a white line under the last row. Tapping an unlocked button starts MainActivity on a fixed
 * 5x5, one-player, difficulty 0 game for that level.
 */
package com.dalnerel.birds.colorflood;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Levels extends Activity{
	
		/**
		 * Screen sizes and spacing, set once in onCreate and read by onResume.
		 */
		int left_margin,top_margin_final,level;
		Double h,w;
        float ratio1,ratio2,ratio,space;		
        String uri="";
        SharedPreferences levelsInfo;

        @Override
        public void onResume() {
          super.onResume();
          
          
          RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative2);
          
          
          // Counts 1 to 20 across the rows; it is both the button id and the level number sent to
          // the game.
          Integer accumulate = 1;
          for (int i = 0; i < 10; i++) {
              for (int j=0; j<2; j++){
              	final Button button = new Button(this);
                button.setId(accumulate);
                // Two columns share the width minus three margins, and six rows share the height
                // minus seven gaps, so ten rows run past the screen. On 1080x1920 the buttons are
                // 492x275 px, the second column starts at left 556, and row i starts at top
                // 38.4+313.6*i.
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams((int)((w-left_margin*3)/2),(int)((h-space*7)/6));
                lp.leftMargin=(int)(left_margin+((w-left_margin*3)/2+left_margin)*j);
                lp.topMargin=(int)(space+((h-space*7)/6+space)*i);
                // Bottom edge of the current row; after the loop it is row 9's, 3136 px on
                // 1080x1920.
                top_margin_final=(int)(space+((h-space*7)/6+space)*i+(h-space*7)/6);
                button.setOnClickListener(new View.OnClickListener() {
                	public void onClick(View v) {
                		Intent myIntent=new Intent(Levels.this,MainActivity.class);
                		myIntent.putExtra("level", button.getId());
                		myIntent.putExtra("difficulty",0);
                		myIntent.putExtra("width", 5);
                		myIntent.putExtra("height", 5);
                		myIntent.putExtra("players", 1);
                		Levels.this.startActivity(myIntent);
                	}
                });
                button.setText("Level "+accumulate.toString());
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX,95*ratio);
                button.setTextColor(Color.BLACK);
                // Highest unlocked level; it is 0 when nothing is saved, which locks every button.
                level=levelsInfo.getInt("levelss", 0);
               
                if(level>=accumulate){
                	button.setBackgroundResource(R.drawable.buttons_menu);
                	}
                else{
                	button.setBackgroundResource(R.drawable.buttons_locked);
                    // Must follow setOnClickListener, which makes the view clickable again.
                    button.setClickable(false);
                	}
                rl.addView(button,lp);
                accumulate=accumulate+1;
              }
          }
          
          final Button line = new Button(this);
          line.setBackgroundColor(Color.WHITE);
          RelativeLayout.LayoutParams lp2=new RelativeLayout.LayoutParams((int)(w*1.0),(int)(space*1));
          lp2.leftMargin=0;
          // A full-width white bar, one gap tall, just below the last row.
          lp2.topMargin=(int)(top_margin_final);
          rl.addView(line, lp2);
         
        }
        
        
		@Override//onCreate Levels
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);// quito el titulo
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN); //Pongo la pantalla en modo full screen
			setContentView(R.layout.levels);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
	        h=(double)metrics.heightPixels;
	        w=(double)metrics.widthPixels;		
	        ratio1=(float)(w/1080);
	        ratio2=(float)(h/1920);
	        if (ratio1>ratio2){
	        	ratio=ratio2;
	        }
	        else{
	        	ratio=ratio1;
	        }
	        space=(float)(h*0.02);
	        levelsInfo=getSharedPreferences("levels",MODE_PRIVATE);
	        
	        left_margin=(int)(w*0.03);
	        
			
		}
			

		@Override
    	public void onBackPressed(){
			finish();
		}
}
