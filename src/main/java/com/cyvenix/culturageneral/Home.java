/*
 * Main menu activity. onCreate checks whether pack 1 has any questions and, if not, runs the XML
 * loader on a worker thread behind a progress dialog; it then wires the pack 1 play button and the
 * button that opens InsertDatos. onResume runs after onCreate and on every return to this screen;
 * it rebuilds the extra pack buttons from the database, starts the intro music and wires the
 * ranking and sound buttons. The sound setting is a static field read through getSonido, so every
 * instance in the process shares it. The options menu either wipes and reloads the questions or
 * shows an about dialog.
 */
package com.cyvenix.culturageneral;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

public class Home extends Activity{ 
    
    /**
     * 1 means sound on and 0 means off. The field is static, so it persists across activity
     * instances until the process ends.
     */
    private static int Sound = 1;
    private static final Bundle Bundle = null;
    /**
     * Holds the current player, which is replaced whenever a new sound starts and is stopped
     * before leaving for another screen.
     */
    private MediaPlayer mp;
    Dialog about;
    /**
     * This instance is used only for its loader method and is never started as an activity.
     */
    final AndroidXmlResource CXML = new AndroidXmlResource();
     
    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	mp.stop();
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
    	super.onResume();
    	// A fresh player is made on every resume, and it plays only while the sound setting is 1.
    	mp = MediaPlayer.create(this,R.raw.intro);
    	if(Home.getSonido()==1)
    		mp.start();
    	Pantalla.setRetirarse(0);
    	final DataBase db=new DataBase(this);
    	Button Pack1 = (Button)findViewById(R.id.Pack1);
    	Button Pack2 = (Button)findViewById(R.id.Pack2);
    	Button Pack3 = (Button)findViewById(R.id.Pack3);
    	Button Pack4 = (Button)findViewById(R.id.Pack4);
    	Button verRanking = (Button)findViewById(R.id.verRanking);
    	
    	Button altavozOn = (Button)findViewById(R.id.sonidoActivado);		
		Button altavozOff = (Button)findViewById(R.id.sonidoDesactivado);
    	
    	Pack1.setBackgroundDrawable( getResources().getDrawable( R.drawable.colormenu ) );
    	Pack2.setBackgroundDrawable( getResources().getDrawable( R.drawable.colormenu ) );
    	Pack3.setBackgroundDrawable( getResources().getDrawable( R.drawable.colormenu ) );
    	Pack4.setBackgroundDrawable( getResources().getDrawable( R.drawable.colormenu ) );
    	verRanking.setBackgroundDrawable( getResources().getDrawable( R.drawable.colormenu ) );
    	
    	// All four extra pack buttons start hidden and are shown only for packs that exist.
    	Pack1.setVisibility(Button.INVISIBLE);
    	Pack2.setVisibility(Button.INVISIBLE);
    	Pack3.setVisibility(Button.INVISIBLE);
    	Pack4.setVisibility(Button.INVISIBLE);
    	   
    	db.open();
    	int NPacks=db.getMaxPack();
    	// Button C shows pack C+1, because pack 1 has its own button. If getMaxPack returns 3, C
    	// runs 1 and 2, so Pack1 shows pack 2 and Pack2 shows pack 3. With a maximum of 1 or less
    	// nothing is shown, and packs above 5 have no button.
    	for(int C=1;C<NPacks;C++){
    		if(C==1){
    			Cursor NombrePack = db.getPreguntasXPack(C+1);
    			if (NombrePack.moveToFirst()) 
    				Pack1.setText("Play "+NombrePack.getString(2));
     			Pack1.setVisibility(Button.VISIBLE);
    		}else if(C==2){
    			Cursor NombrePack = db.getPreguntasXPack(C+1);
    			if (NombrePack.moveToFirst()) 
    				Pack2.setText("Play "+NombrePack.getString(2));
     			Pack2.setVisibility(Button.VISIBLE);
    		}else if(C==3){
    			Cursor NombrePack = db.getPreguntasXPack(C+1);
    			if (NombrePack.moveToFirst()) 
    				Pack3.setText("Play "+NombrePack.getString(2));
     			Pack3.setVisibility(Button.VISIBLE);
    		}else if(C==4){
    			Cursor NombrePack = db.getPreguntasXPack(C+1);
    			if (NombrePack.moveToFirst()) 
    				Pack4.setText("Play "+NombrePack.getString(2));
     			Pack4.setVisibility(Button.VISIBLE);
    		}
    	}
    	db.close();
    	verRanking.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	 mp.stop();
            	 Intent llamada = new Intent(Home.this, Ranking.class);
    			 startActivity(llamada);
            }
          });
    	
    	Pack1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// The shared db is opened and closed around each click, so no listener holds a
            	// connection between taps.
            	db.open();
            	mp.stop();
            	Cursor CursorPack = db.getPreguntasXPack(2);
       			if (CursorPack.moveToFirst()) {
       				Intent llamada = new Intent(Home.this, Pantalla.class);
       	    		Bundle parametros = new Bundle();
       	    		// valor is the pack's first question id minus one, while the pack 1 button
       	    		// passes 0.
       	    		parametros.putInt("valor" , CursorPack.getInt(0)-1);
       	    		parametros.putInt("pack" , 2);
       	    		llamada.putExtras(parametros);
       	    		startActivity(llamada);
       			}
       			db.close();
            }
         });
    	Pack2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	db.open();
            	mp.stop();
            	Cursor CursorPack = db.getPreguntasXPack(3);
            	if (CursorPack.moveToFirst()) {
            		Intent llamada = new Intent(Home.this, Pantalla.class);
            		Bundle parametros = new Bundle();
            		parametros.putInt("valor" , CursorPack.getInt(0)-1);
            		parametros.putInt("pack" , 3);
            		llamada.putExtras(parametros);
            		startActivity(llamada);
            	}
            	db.close();
            }
         });
    	Pack3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	db.open();
            	mp.stop();
            	Cursor CursorPack = db.getPreguntasXPack(4);
            	if (CursorPack.moveToFirst()) {
            		Intent llamada = new Intent(Home.this, Pantalla.class);
            		Bundle parametros = new Bundle();
            		parametros.putInt("valor" , CursorPack.getInt(0)-1);
            		parametros.putInt("pack" , 4);
            		llamada.putExtras(parametros);
            		startActivity(llamada);
            	}
            	db.close();
            }
         });
    	Pack4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	db.open();
            	mp.stop();
            	Cursor CursorPack = db.getPreguntasXPack(5);
            	if (CursorPack.moveToFirst()) {
            		Intent llamada = new Intent(Home.this, Pantalla.class);
            		Bundle parametros = new Bundle();
            		parametros.putInt("valor" , CursorPack.getInt(0)-1);
            		parametros.putInt("pack" , 5);
            		llamada.putExtras(parametros);
            		startActivity(llamada);
            	}
            	db.close();
            }
         });
    	altavozOn.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			// Turning sound off stops the current player and swaps which speaker button is
    			// visible.
    			setSonido(0);
    			mp.stop();
    			altavozOff.setVisibility(Button.VISIBLE);
    			altavozOn.setVisibility(Button.INVISIBLE);
    		}
    	});
    	altavozOff.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			setSonido(1);
    			// Turning sound on builds a new player, because a stopped MediaPlayer has to be
    			// prepared again before it can start.
    			mp = MediaPlayer.create(Home.this,R.raw.intro);
    			mp.start();
    			altavozOn.setVisibility(Button.VISIBLE);
    			altavozOff.setVisibility(Button.INVISIBLE);
            }
          });
    }
    public static void setSonido(int onOff){
		Sound = onOff;
	}
    
	public static int getSonido(){
		return Sound;
	}
	
	/**
	 * Runs the XML loader with this activity as its context. Parse and IO errors are printed and
	 * swallowed, so callers cannot tell whether the load failed.
	 */
	public void work(){
		try {
			CXML.getEventsFromAnXML(this);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal);
        
        // Declared final so the pack 1 click listener below can reuse it.
        final DataBase db=new DataBase(this);
        Boolean hayDatos=false;
        db.open();
        Cursor mCursor = db.getPreguntasXPack(1);
        // Any row in pack 1 means the built-in questions were already loaded.
        if(mCursor.moveToNext())hayDatos=true;
        db.close();

        String setup = "";
        String setupTxt = "";
        	
        // The dialog text follows the device language, Spanish for es and English otherwise,
        // matching the loader's choice of XML file.
        if(Locale.getDefault().getLanguage().equals("es")){
        	setup = "Configuración inicial";
        	setupTxt = "Introduciendo preguntas... Este proceso puede tardar unos minutos";
        }else{
        	setup = "Initial Setup";
        	setupTxt = "Introducing questions ... This process may take several minutes";
        }
        // First run: load the questions from the XML resource in the background
        if(!hayDatos)
        {
        	// The dialog is indeterminate and cannot be cancelled, so the user waits until the
        	// thread dismisses it.
        	final ProgressDialog pd = ProgressDialog.show(Home.this,
        			setup,
        			setupTxt, true,false);
        	Thread thread = new Thread() {
        		@Override
        		public void run() {
        			// Every exception is swallowed so that dismiss always runs and the dialog
        			// cannot stay on screen.
        			try {
        				work();
        			} catch (Exception e) {
        			}
        			pd.dismiss();
        		}
        	};
        	thread.start();	
        }
        
        
		try{
			mp = MediaPlayer.create(this, null);
		}catch (java.lang.NullPointerException e)
		{
		    Toast.makeText(this, "No se pudo crear el reproductor multimedia",Toast.LENGTH_LONG);
		}
         Button BtnA = (Button) findViewById(R.id.Boton);
         Button BtnA2 = (Button)findViewById(R.id.Boton2);

         BtnA.setBackgroundDrawable( getResources().getDrawable( R.drawable.colormenu ) );
         BtnA2.setBackgroundDrawable( getResources().getDrawable( R.drawable.colormenu ) );
         Button altavozOff = (Button)findViewById(R.id.sonidoDesactivado);
         // Only the speaker-on button is visible at start; the off button appears once sound is
         // turned off.
         altavozOff.setVisibility(Button.INVISIBLE);
         Bundle parametros=getIntent().getExtras();
        
         if (parametros != null) {
        	 int valor = parametros.getInt("Valor");
        	 int resp_envia = parametros.getInt("respuesta_enviada");
           
         }
         
         BtnA2.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	 mp.stop();
            	 Intent llamada = new Intent(Home.this, InsertDatos.class);
     			 startActivity(llamada);
            }
          });
         
         BtnA.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	db.open();
            	mp.stop();
    			// Plays the fallo sound when sound is on, then starts pack 1 at valor 0 if the
    			// pack has questions.
    			mp = MediaPlayer.create(Home.this,R.raw.fallo);
    			mp.setVolume(5,5);
    			if(Home.getSonido()==1) mp.start();
    			
            	Cursor CursorPack = db.getPreguntasXPack(1);
            	if (CursorPack.moveToFirst()) {
            		Intent llamada = new Intent(Home.this, Pantalla.class);
            		Bundle parametros = new Bundle();
            		parametros.putInt("valor" , 0);
            		parametros.putInt("pack" , 1);
            		llamada.putExtras(parametros);
            		startActivity(llamada);
            		
            	}
            	db.close();
            }
         });
         
   
    }
    public boolean onCreateOptionsMenu(Menu menu) {
   	 super.onCreateOptionsMenu(menu);
   	 // Item id 1 deletes and reloads the questions, and item id 0 (an icon with no title) opens
   	 // the about dialog. onOptionsItemSelected switches on these ids.
   	 menu.add(0, 1, 1, R.string.eliminarPacks).setIcon(R.drawable.borrar).setAlphabeticShortcut('P');
   	 menu.add(1, 0, 0, null).setIcon(R.drawable.jesusp).setAlphabeticShortcut('P');
   	 return true;
    }

    /* Handles item selections */
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean retorno = true;

   	 switch (item.getItemId()) {
   		case 1:
		       	final DataBase db=new DataBase(this);
		       	db.open();
		     	// Drops and recreates the question tables; EliminarTablas closes the connection
		     	// itself.
		     	db.EliminarTablas(1);
		     	// Called directly so the pack buttons are rebuilt from the now empty tables. As a
		     	// side effect, a new intro player is created.
		     	onResume();
	        	String setup = "";
	        	String setupTxt = "";
	        	if(Locale.getDefault().getLanguage().equals("es")){
	        		setup = "Configuración inicial";
		    		setupTxt = "Introduciendo preguntas... Este proceso puede tardar unos minutos";
	        	}else{
		    		setup = "Initial Setup";
		    		setupTxt = "Introducing questions ... This process may take several minutes";
	        	}
		     	final ProgressDialog pd = ProgressDialog.show(Home.this,
	        			setup,
	        			setupTxt, true,false);
      
		     	// Runs the same background reload as the first-run path in onCreate.
		     	Thread thread = new Thread() {
		     		@Override
		     		public void run() {
		     			try {
		     				work();
		     			} catch (Exception e) {
		     			}
		     			pd.dismiss();
		     		}
		     	};
	        	thread.start();	
	       	break;
	   	case 0:
		     	// A new about dialog is built on each selection, and its own close button
		     	// dismisses it.
		     	about = new Dialog (this);
		     	about.setContentView(R.layout.about);
		     	Button cerrarAbout = (Button)about.findViewById(R.id.cerrar);
		     	cerrarAbout.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		           	 about.cancel();
		           }
		         });
		     	about.show();
			break;
       	default:
			// Any other id goes to the default handling.
			retorno = super.onOptionsItemSelected(item);
			break;
   	}

   	return retorno;
   }
}
