/*
 * Builds a fullscreen help page at run time: it reads the display size, derives one text scale,
 * then stacks four text boxes and three pictures down the RelativeLayout from the help layout.
 * Each top margin is the previous one plus that view's share of the screen height plus a gap, so
 * the views sit one below another, and every size is a fraction of the screen.
 */
package com.dalnerel.birds.colorflood;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Help extends Activity {
	
			
	@Override//onCreate Help
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar has to be dropped before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// quito el titulo
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); //Pongo la pantalla en modo full screen
		setContentView(R.layout.help);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		Double height, width; //Tamaño de la pantalla
        height=(double)metrics.heightPixels;
        width=(double)metrics.widthPixels;		
        
        
		
        // Uses the smaller of width/1080 and height/1920, so ratio*60 px text is 60 px on
        // 1080x1920 and shrinks with the tighter side; 720x1280 gives 0.667 and 40 px, and
        // 1080x2400 gives min(1.0, 1.25)=1.0.
        float ratio1,ratio2,ratio; //Ratios
        ratio1=(float)(width/1080);
        ratio2=(float)(height/1920);
        if (ratio1>ratio2){
        	ratio=ratio2;
        }
        else{
        	ratio=ratio1;
        }
        
        
        //Generación de la parte en relative del ScrollView
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative3);
        rl.setBackgroundColor(getResources().getColor(R.color.home_fondo));
        
        
        // Each is computed from the one before, so they must be set in this order.
        int top_margin1,top_margin2,top_margin3,top_margin4,top_margin5,top_margin6,top_margin7;
        
        
        
        
        
        //Añado un primer cuadro de texto que explique o sea un tutorial y unas imagenes.
        top_margin1=(int)(height*0.02);
        TextView second_text = new TextView(this);
        second_text.setText("In this example, initially you are playing this board:");
        second_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio*60);
        // A 94% width with a 3% left margin leaves an equal 3% on the right.
        RelativeLayout.LayoutParams lp2=new RelativeLayout.LayoutParams((int)(width*0.94),(int)(height*0.08));
        lp2.leftMargin=(int)(width*0.03);
        lp2.topMargin=top_margin1;
        rl.addView(second_text, lp2);
        
        
        //Imagen 1
        top_margin2=(int)(top_margin1+height*0.08+height*0.02);
        // Starts 10% of the height below the first text: its 8% box plus a 2% gap.
        ImageView first_image = new ImageView(this);
        first_image.setBackground(getResources().getDrawable(R.drawable.help_1));
        // 40% of the height tall and 0.744 of that wide, centred by halving the leftover width; on
        // 1080x1920 that is 571x768 px at left 254.
        RelativeLayout.LayoutParams lp3=new RelativeLayout.LayoutParams((int)(height*0.4*0.744),(int)(height*0.4));
        lp3.leftMargin=(int)((width-height*0.4*0.744)/2);
        lp3.topMargin=top_margin2;
        rl.addView(first_image, lp3);
        
        
        //Añado un primer texto para explicar el juego
        top_margin3=(int)(top_margin2+height*0.42);
        // Placed 42% below the picture's top: its 40% height plus a 2% gap.
        TextView third_text = new TextView(this);
        third_text.setText("In this board, you begin playing Red Bird"
        		+ ", because the top left corner has Red Bird."
        		+ " If you press Green Bird at the last, in the bottom buttons, you win another two square:");
        third_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio*60);
        // A taller box, 19% of the height, for the longer text; the next picture starts 22% down,
        // leaving a 3% gap.
        RelativeLayout.LayoutParams lp4=new RelativeLayout.LayoutParams((int)(width*0.94),(int)(height*0.19));
        lp4.leftMargin=(int)(width*0.03);
        lp4.topMargin=top_margin3;
        rl.addView(third_text, lp4);
        
        
        //Cojo una imagen 2
        top_margin4=(int)(top_margin3+height*0.22);
        ImageView second_image = new ImageView(this);
        second_image.setBackground(getResources().getDrawable(R.drawable.help_2));
        RelativeLayout.LayoutParams lp5=new RelativeLayout.LayoutParams((int)(height*0.4*0.744),(int)(height*0.4));
        lp5.leftMargin=(int)((width-height*0.4*0.744)/2);
        lp5.topMargin=top_margin4;
        rl.addView(second_image, lp5);
        
        
       //Continuo con otro texto explicando el uso de los pájaros
        top_margin5=(int)(top_margin4+height*0.42);
        TextView fourth_text = new TextView(this);
        fourth_text.setText("Now, if you press blue bird, you win one  more box:");
        fourth_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio*60);
        RelativeLayout.LayoutParams lp6=new RelativeLayout.LayoutParams((int)(width*0.94),(int)(height*0.08));
        lp6.leftMargin=(int)(width*0.03);
        lp6.topMargin=top_margin5;
        rl.addView(fourth_text, lp6);
        
        
        
        //Cojo una imagen 3
        top_margin6=(int)(top_margin5+height*0.1);
        // Starts 10% below the short text above: its 8% box plus 2%.
        ImageView third_image = new ImageView(this);
        third_image.setBackground(getResources().getDrawable(R.drawable.help_3));
        RelativeLayout.LayoutParams lp7=new RelativeLayout.LayoutParams((int)(height*0.4*0.744),(int)(height*0.4));
        lp7.leftMargin=(int)((width-height*0.4*0.744)/2);
        lp7.topMargin=top_margin6;
        rl.addView(third_image, lp7);
        
        
        //Añado un primer texto para explicar el juego
        top_margin7=(int)(top_margin6+height*0.42);
        // Added last, so it sits at the bottom; the column ends near 178% of the screen height,
        // past one screenful.
        TextView first_text = new TextView(this);
        first_text.setText("The objective of the game is to flood the entire board with the same Feathers bird.");
        first_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio*60);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams((int)(width*0.94),(int)(height*0.08));
        lp.leftMargin=(int)(width*0.03);
        lp.topMargin=top_margin7;
        rl.addView(first_text, lp);
        
        
        
	}
	
}
