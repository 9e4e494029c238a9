/*
 * Runs one quiz game on an Android screen. It shows a question with four answers, three one-shot
 * lifelines, a prize bank and ads, and hands each answer to the Comprobacion screen. Control
 * cycles through onResume: while contestada is true (set by onCreate and by every answer click),
 * it restarts the question music, advances NumeroPregunta and SecuenciaPreguntas, rebuilds the
 * layout and loads a question through rellenarDatos. rellenarDatos fills the views from DataBase
 * and clears contestada again. A right answer keeps this activity alive so the next resume loads
 * the following question, while a wrong one finishes it; withdrawing, the static Retirarse flag
 * and running out of questions also end the run.
 */
package com.cyvenix.culturageneral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import de.madvertise.android.sdk.MadvertiseView;

public class Pantalla extends Activity {
	

	
	protected static final boolean D = false;
	
	// AdMob
	private AdView adView;
	// Madvertise
	private MadvertiseView mMadView;
	

	
	/**
	 * Holds the question music and the marked-answer sound; answer handlers release it just before
	 * the hit or miss sound starts on mp2.
	 */
	private MediaPlayer mp; //Principal
	/**
	 * Holds lifeline sounds and the hit or miss sound; each creation is preceded by resetMP2, so
	 * an earlier sound on it is stopped and released first.
	 */
	private MediaPlayer  mp2; //Secundario
	// Dialogo sobre
	Button noAds;
	/**
	 * Reused for whichever promotional dialog onResume builds; each build replaces the previous
	 * reference.
	 */
	Dialog about;
	

	
	/**
	 * Starts from the "valor" extra and gains one on each advancing resume, so the first question
	 * loaded is valor + 1. With Pack 1 it is a position in the difficulty order; otherwise it goes
	 * straight to the database as the question key.
	 */
	private int NumeroPregunta = 0;
	
	/**
	 * Question id found for the current position when Pack is 1; a lookup result of 0 means the
	 * series is over.
	 */
	private int numeroPreguntaEstandar = 0;
	
	/**
	 * Count of questions loaded in this run, raised only after the bank label is drawn; before
	 * that increment it equals the number already answered right.
	 */
	private int SecuenciaPreguntas = 0;
	
	/**
	 * Lifeline flags: 1 means still available, 0 means used. As fields they survive from question
	 * to question, so a spent lifeline stays hidden for the rest of this activity instance.
	 */
	private int cincuentaPorCien = 1;
	private int publico = 1;
	private int llamada = 1;
	
	/**
	 * onResume only advances while this is true, so coming back from a pause without having
	 * answered keeps the same question on screen.
	 */
	private boolean contestada;
	
	private static int Retirarse;
	
	/**
	 * Releases both players so no sound keeps playing once the screen is destroyed.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		resetMP();
		resetMP2();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if (contestada) {
			resetMP();  // Evitamos que el reproductar se inicie si estabamos jugando.  
			resetMP2();
			mp = MediaPlayer.create(this, R.raw.preguntas);
			// Home.getSonido() == 1 gates every start call in this class; players are still
			// created when sound is off, they just never start.
			if(Home.getSonido()==1) mp.start();
			// Retirarse is static, so it outlives this instance and is set from outside through
			// setRetirarse. When it equals 1, the player has withdrawn and the screen closes on
			// return, loading nothing more.
			if (Pantalla.Retirarse==1){
				resetMP();
				finish();
				return;
			}
			
			// The increment comes before the lookup, so a "valor" of 0 makes the first requested
			// question 1.
			NumeroPregunta++;
			Bundle extras = getIntent().getExtras();
			// The "pack" extra chooses the mode: 1 walks the difficulty order, any other value is
			// handed on to getPreguntas.
			int Pack = extras.getInt("pack");
			DataBase db = new DataBase(this);
			int tipoApp = 0;
			// The layout is inflated anew on every question, so all views, lifeline buttons
			// included, are fresh and take their state and listeners from rellenarDatos.
			setContentView(R.layout.pantalla1);
			// Must follow setContentView, because it adds the banner to EspacioPublicidad in the
			// layout just set.
			mostrarPublicidad(true);
			setPublicVisible(false);
			setLLamadaVisible(false);	
			TextView Bank = (TextView) findViewById(R.id.Bank);
			// Uses the count before the increment below: after three right answers it is 3 and the
			// label reads $1.000.
			Bank.setText(contabilizarPuntos(SecuenciaPreguntas));	
			
			SecuenciaPreguntas++;
			// Chequear si la app es PRO o no
			if(tipoApp==1 && SecuenciaPreguntas==7){
		        about = new Dialog(this);
		        about.setContentView(R.layout.aviso);
		        Button cerrar = (Button) about.findViewById(R.id.cerrar);
			    Button bcn = (Button) about.findViewById(R.id.fcbarcelona);
			    cerrar.setOnClickListener(new View.OnClickListener()  {
				    	  public void onClick(View v)  {
				    		  about.cancel();
				    	  }
				});		    
			    bcn.setOnClickListener(new View.OnClickListener()  {
						public void onClick(View v)  {
						  Intent i = new Intent(Intent.ACTION_VIEW);
					      i.setData(Uri.parse("market://details?id=com.cyvenix.words"));
					      startActivity(i);
					    }
					});
				about.show();
			}
			// The else below belongs to this if alone, so the question is loaded whenever this
			// condition is false, including right after the dialog of the block above.
			if(tipoApp==1 && SecuenciaPreguntas>=999){
		        about = new Dialog(this);
		        about.setContentView(R.layout.pro);
		        Button cerrar = (Button) about.findViewById(R.id.cerrar);
			    Button comprar = (Button) about.findViewById(R.id.comprar);
			    cerrar.setOnClickListener(new View.OnClickListener()  {
				    	  public void onClick(View v)  {
				    		  // Closing this dialog ends the whole activity, not just the dialog.
				    		  finish();
				    	  }
				});		    
			    comprar.setOnClickListener(new View.OnClickListener()  {
						public void onClick(View v)  {
						  Intent i = new Intent(Intent.ACTION_VIEW);
					      i.setData(Uri.parse("market://details?id=com.ME.NOAD"));
					      startActivity(i);
					    }
					});
				about.show();
			}
			else{
				if (Pack==1){// Modo de juego por dificultad: se obtiene la pregunta que toca segun el avance en la serie de preguntas.
					db.open();
			        // Each database use in this class opens and closes the connection around its
			        // own query.
			        numeroPreguntaEstandar = db.getPreguntasXDificultad(NumeroPregunta);
			        db.close();
			        if (numeroPreguntaEstandar != 0)
			        	rellenarDatos(numeroPreguntaEstandar,Pack,tipoApp);
			        else{
			        	//Fin del juego, mostrar resultados y enviar datos sobre nivel obtenido para posible post en social.
			        	contestada = false;
			        	mostrarDialog(2);		        	
			        }
				}
				else 
					rellenarDatos(NumeroPregunta,Pack,tipoApp);
			}
		}
	}
	
	/**
	 * Builds two ad views on each call: a Madvertise view whose load callback decides which
	 * network is visible, and an AdMob banner added to EspacioPublicidad and loaded at once. A
	 * false argument does nothing.
	 */
	private void mostrarPublicidad(boolean mostrar) {
        if (mostrar) {
        	//Obtener instancia de MadvertiseView y registrar Interface Listener
        	mMadView = new MadvertiseView(this);
            // The callback reads the adView field when it runs, not when it is registered; a
            // successful load swaps the AdMob banner out for this view, a failed one hides this
            // view.
            mMadView.setMadvertiseViewCallbackListener(new MadvertiseView.MadvertiseViewCallbackListener() {
            	
            	//Metodo Callback, devuelve un objeto MadvertiseView
            	@Override
            	public void onLoaded(boolean success, MadvertiseView madView) {
            		
            		//Si la campaña se cargo correctamente
            		if (success) {
            			// Si esta visible la publi de AdMob la oculta
    					if (adView.getVisibility() == View.VISIBLE) {
    						adView.setVisibility(View.GONE);
    					}
    					mMadView.setVisibility(View.VISIBLE);
            			// Si no se cargo correctamente, se oculta
            		} else {
    					mMadView.setVisibility(View.GONE);
    				}
            	}
            	
            	// The remaining callbacks are empty, so errors, bad status codes and clicks cause
            	// no change here.
            	@Override
            	public void	onError(Exception exeption) {}
            	
				@Override
				public void onIllegalHttpStatusCode(int statusCode,	String message) {			
				}
				
				@Override
				public void onAdClicked() {
				}
				
				@Override
				public void onApplicationPause() {
				}
				
				@Override
				public void onApplicationResume() {
				}
			});
            
            // A new banner is added on every call, which matches onResume setting a fresh layout
            // just before.
            adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.EspacioPublicidad);
            layout.addView(adView);
            
            // Iniciar solicitud de publicidad
			AdRequest request = new AdRequest();
			adView.loadAd(request);
        }    	
    }
	
	/**
	 * Stops, releases and clears mp; with mp already null it does nothing, so repeated calls are
	 * harmless.
	 */
	private void resetMP(){
		if (mp != null){
			mp.stop();
			mp.release();
			mp = null;
		}
	}
	/**
	 * Same as resetMP, for mp2.
	 */
	private void resetMP2(){
		if (mp2 != null){
			mp2.stop();
			mp2.release();
			mp2 = null;
		}
	}
	
	/**
	 * tipoPack picks what stays behind the name prompt: 1 the game-over layout, 2 an animated
	 * MYGIFView, any other value (0 from the menu) the current question. The OK handler finishes
	 * the activity unless tipoPack is 2.
	 */
	private void mostrarDialog(int tipoPack){
		if (tipoPack==1){
			setContentView(R.layout.gameover);
		}
		else if(tipoPack==2){
			setContentView(new MYGIFView(this));
		}
		//Pedir nombre para crear ranking
		final DataBase db = new DataBase(this); 
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);  
		Intent in = new Intent(this, Ranking.class);
		alert.setMessage(R.string.nuevoRanking);
		alert.setTitle("Ranking");   
		alert.setView(input);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			String Nombre = input.getText().toString();
			// A name of zero or one character saves and shares nothing, but still reaches the
			// finish step below.
			if (Nombre.length() > 1){
			db.open();
			// SecuenciaPreguntas was raised when the current question loaded, so minus one counts
			// the questions passed: withdrawing on the fourth question records 3.
			db.setRanking(Nombre, SecuenciaPreguntas-1);
			db.close();
			Social.share(Pantalla.this, "Mis resultados en Cultura General Trivia Quiz (Android)","He llegado hasta la pregunta n\u00famero: "+(SecuenciaPreguntas-1)+" y he acomulado: "+contabilizarPuntos(SecuenciaPreguntas-1)+" en total \u00bfPuedes superarme? by Cultura General Trivia Quiz (Android)");
			// The animated view is set again after sharing, leaving the activity open on it.
			if(tipoPack==2){
				setContentView(new MYGIFView(Pantalla.this));
			}
			}
			
			if (tipoPack != 2) {
				finish();
			}
			}
		});
		alert.show();
	}
	
	/**
	 * Writes a static value, so it affects whichever instance resumes next; onResume checks it
	 * only while contestada is true.
	 */
	public static void setRetirarse(int seRetira){
		Retirarse = seRetira;
	}
	
	@Override
	public void onCreate(Bundle icicle) {  
		super.onCreate(icicle);
		// Starting true lets the first onResume, which follows onCreate, load the first question.
		contestada = true;
		Bundle parametros = getIntent().getExtras();		
		numeroPreguntaEstandar = 1;
		// Held one below the first question to show, since onResume increments before loading.
		NumeroPregunta = parametros.getInt("valor");
		try{
			// Both are made from the question music, and onResume replaces them before either plays.
			// create gives null where it fails, which is why other code checks mp and mp2.
			mp = MediaPlayer.create(this, R.raw.preguntas);
			mp2 = MediaPlayer.create(this, R.raw.preguntas);
		} catch (NullPointerException e) {
			Toast.makeText(this, "No se pudo crear el reproductor multimedia",
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	
		// Adds a single item with id 0, which onOptionsItemSelected maps to withdrawing.
		menu.add(0, 0, 0, R.string.retirarse)
		.setIcon(R.drawable.retirada)
		.setAlphabeticShortcut('P');
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
		case(0):
			// Withdrawing keeps the current question behind the name prompt and finishes after OK.
			mostrarDialog(0);
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
	
	/**
	 * Prize ladder indexed by right answers from 1 to 15, for example 6 gives "$5.000"; 0,
	 * negatives and anything above 15 give "$0".
	 */
	public String contabilizarPuntos(int idSecuencia){
		String Devolver;
		switch(idSecuencia){		
		 case(1):
			 Devolver = "$100";
			 break;
		 case(2):
			 Devolver = "$500";
			 break;
		 case(3):
			 Devolver = "$1.000";
			 break;
		 case(4):
			 Devolver = "$2.000";
			 break;
		 case(5):
			 Devolver = "$3.000";
			 break;
		 case(6):
			 Devolver = "$5.000";
			 break;
		 case(7):
			 Devolver = "$7.000";
			 break;
		 case(8):
			 Devolver = "$10.000";
			 break;
		 case(9):
			 Devolver = "$15.000";
			 break;
		 case(10):
			 Devolver = "$25.000";
			 break;
		 case(11):
			 Devolver = "$50.000";
			 break;
		 case(12):
			 Devolver = "$100.000";
			 break;
		 case(13):
			 Devolver = "$250.000";
			 break;
		 case(14):
			 Devolver = "$500.000";
			 break;
		 case(15):
			 Devolver = "$1.000.000";
			 break;
		 default:
			 Devolver = "$0";
			 break;
		 }
		return Devolver;
	}

    /**
     * INVISIBLE keeps the view's space, so showing or hiding the llamada text never shifts the
     * layout. Always returns true.
     */
    public boolean setLLamadaVisible(boolean Visible) {
		TextView V = (TextView) findViewById(R.id.vin);
		if (Visible)
			V.setVisibility(View.VISIBLE);
		else
			V.setVisibility(View.INVISIBLE);
		return true;
	}
    
    /**
     * Toggles the four audience bars together; onResume hides them and the publico lifeline
     * reveals them.
     */
    public boolean setPublicVisible(boolean Visible) {
		TextView A = (TextView) findViewById(R.id.A);
		TextView B = (TextView) findViewById(R.id.B);
		TextView C = (TextView) findViewById(R.id.C);
		TextView D = (TextView) findViewById(R.id.D);
		if (Visible){
			A.setVisibility(View.VISIBLE);
			B.setVisibility(View.VISIBLE);
			C.setVisibility(View.VISIBLE);
			D.setVisibility(View.VISIBLE);
		}
		else{
			A.setVisibility(View.INVISIBLE);
			B.setVisibility(View.INVISIBLE);
			C.setVisibility(View.INVISIBLE);
			D.setVisibility(View.INVISIBLE);
		}
		return true;
	}
    
    /**
     * One 'I' per three points, rounded down by integer division: 47 gives 15 characters, 2 gives
     * none, and negatives give none.
     */
    private String getGrafico(int Valor){
    	String Letra = "";
    	for (int Cont=0;Cont < (Valor/3);Cont++){
    		Letra +="I";
    	}    	
    	return Letra;
    }
    
    /**
     * Puts Ganador on the letter calcularRespuesta reports as right and spreads the other three
     * values over the remaining letters in a fixed order per case. When calcularRespuesta returns
     * 0, no text changes. Returns 0 in every case.
     */
    private int setGraficoPublico(int Ganador,int barra2,int barra3,int barra4,int NumeroPregunta) {
    	//Uso, pasas el numero Random que quieres y lo muestra por el grafico de puntos
    	TextView A = (TextView) findViewById(R.id.A);
		TextView B = (TextView) findViewById(R.id.B);
		TextView C = (TextView) findViewById(R.id.C);
		TextView D = (TextView) findViewById(R.id.D);
		
		switch (calcularRespuesta(NumeroPregunta)){
		case(1):
			A.setText("A: "+getGrafico(Ganador));
			B.setText("B: "+getGrafico(barra2));
			C.setText("C: "+getGrafico(barra3));
			D.setText("D: "+getGrafico(barra4));
			break;
		case(2):
			A.setText("A: "+getGrafico(barra2));
			B.setText("B: "+getGrafico(Ganador));
			C.setText("C: "+getGrafico(barra4));
			D.setText("D: "+getGrafico(barra3));
			break;
		case(3):
			A.setText("A: "+getGrafico(barra3));
			B.setText("B: "+getGrafico(barra4));
			C.setText("C: "+getGrafico(Ganador));
			D.setText("D: "+getGrafico(barra2));
			break;
		case(4):
			A.setText("A: "+getGrafico(barra4));
			B.setText("B: "+getGrafico(barra2));
			C.setText("C: "+getGrafico(barra3));
			D.setText("D: "+getGrafico(Ganador));
			break;			
		}
    	return 0;
    }
    
    /**
     * Colours the right button green; called after a wrong pick so the red choice and the right
     * one show together.
     */
    private int muestraRespuestaCorrecta(int NumeroPregunta){
		Button respuesta_1 = (Button) findViewById(R.id.respuesta1);
		Button respuesta_2 = (Button) findViewById(R.id.respuesta2);
		Button respuesta_3 = (Button) findViewById(R.id.respuesta3);
		Button respuesta_4 = (Button) findViewById(R.id.respuesta4);
		switch (calcularRespuesta(NumeroPregunta)){
		case(1):
			respuesta_1.setBackgroundResource(R.drawable.botona_verd);
			break;
		case(2):
			respuesta_2.setBackgroundResource(R.drawable.botona_verd);
			break;
		case(3):
			respuesta_3.setBackgroundResource(R.drawable.botona_verd);
			break;
		case(4):
			respuesta_4.setBackgroundResource(R.drawable.botona_verd);
			break;			
		}
		return 0;
	}
    
    /**
     * Relies on answers stored four per question with consecutive ids, the first at
     * NumeroPregunta*4-3. Question 5 starts at 17, so a correct id of 19 gives offset 2 and
     * returns 3 (C). No row, or an offset outside 0..3, returns 0, and no caller's switch has a
     * case for 0.
     */
    private int calcularRespuesta(int NumeroPregunta){
    	int CalculoRespuesta; //Id de la primera respuesta de la pregunta = NumeroPregunta*4-3
    	//Primero tenemos qeu calcular cual es el valor de la repsuesta correcta.
    	DataBase db = new DataBase(this);
    	db.open();
		Cursor CursorRespuestaCorrecta = db.respuestaCorrecta(NumeroPregunta);
		int respuesta = 0;
			if (CursorRespuestaCorrecta.moveToNext()) { 
				CalculoRespuesta = ((NumeroPregunta*4)-3);
				int resto = CursorRespuestaCorrecta.getInt(0)-CalculoRespuesta;
				switch (resto){
				case(0):
					respuesta = 1;
					break;
				case(1):
					respuesta = 2;
					break;
				case(2):
					respuesta = 3;
					break;
				case(3):
					respuesta = 4;
					break;
				}
			}
    	CursorRespuestaCorrecta.close();
    	db.close();
    	return respuesta;
    }
	
	/**
	 * Fills the current layout for one question and wires every button. contestada is cleared
	 * first so only an answer click can make the next onResume advance. With no question row,
	 * music stops, a toast shows, and after the wiring mostrarDialog(2) ends the run.
	 */
	public void rellenarDatos(int NumeroPregunta,int Pack, int tipoApp){
		contestada = false;
		final Bundle Resolucion = new Bundle();
		final DataBase db = new DataBase(this);
		String respuesta1 = "";
		String respuesta2 = "";
		String respuesta3 = "";
		String respuesta4 = "";
		int ContarRespuestas = 1;
		TextView pregunta = (TextView) findViewById(R.id.pregunta);
		db.open();
		Cursor cursorPreguntas = db.getPreguntas(NumeroPregunta,Pack);
		int HayPreguntas = 0;
		boolean fin = false;
		if (cursorPreguntas.moveToNext()) { 
			// Column 1 of the question row is its text.
			pregunta.setText(cursorPreguntas.getString(1));
			HayPreguntas = 1;
		}
		else{
			resetMP();
			Toast.makeText(this, R.string.preguntasDisponibles, Toast.LENGTH_LONG).show(); 
			fin = true; 
		}
		
		Cursor CursorRespuestas = db.getRespuestas(NumeroPregunta);
		//Insertamos en el array las respuestas.
		if (CursorRespuestas != null && HayPreguntas == 1) {
			// Rows are taken in cursor order, first to A, second to B and so on; a fifth or later
			// row is read but never shown.
			while (CursorRespuestas.moveToNext()) { 
				switch (ContarRespuestas){	
				case (1):
					respuesta1 = CursorRespuestas.getString(2);					
					break;
				case (2):
					respuesta2 = CursorRespuestas.getString(2);
					break;
				case (3):
					respuesta3 = CursorRespuestas.getString(2);
					break;
				case (4):
					respuesta4 = CursorRespuestas.getString(2);
					break;				
				}
				ContarRespuestas++;
			}
		}
		cursorPreguntas.close();
		CursorRespuestas.close();
		db.close();
		
		final Button respuesta_1 = (Button) findViewById(R.id.respuesta1);
		final Button respuesta_2 = (Button) findViewById(R.id.respuesta2);
		final Button respuesta_3 = (Button) findViewById(R.id.respuesta3);
		final Button respuesta_4 = (Button) findViewById(R.id.respuesta4);
		final Button comodinCincuenta = (Button) findViewById(R.id.comodin50);
		// The buttons are new after each setContentView, so a lifeline already used must be hidden
		// again here.
		if (cincuentaPorCien!=1){
			comodinCincuenta.setEnabled(false);
			comodinCincuenta.setVisibility(View.INVISIBLE);
		}
		comodinCincuenta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				comodinCincuenta.setVisibility(View.INVISIBLE);
        		mp.setVolume(1, 1);
        		resetMP2();
        		mp2 = MediaPlayer.create(Pantalla.this, R.raw.comodincincuenta);
        		mp2.setVolume(10, 10);
        		if(Home.getSonido()==1) mp2.start();
        		double random;
				switch (calcularRespuesta(NumeroPregunta)){
				case(1):
					// Math.random()*3+1 lies in [1, 4), so the cast gives 1, 2 or 3 with equal
					// chance. Each case hides two of the three wrong buttons, leaving the right
					// one plus one wrong one picked at random; with A right, 1 keeps B, 2 keeps C
					// and 3 keeps D.
					random = Math.random()*3+1;
					switch((int)(random)){
		        	 case(1):
		           		respuesta_3.setEnabled(false);
		        		respuesta_3.setVisibility(View.INVISIBLE);
		        		respuesta_4.setEnabled(false);
		        		respuesta_4.setVisibility(View.INVISIBLE);
		                break;
		        	 case(2):
		           		respuesta_2.setEnabled(false);
		        		respuesta_2.setVisibility(View.INVISIBLE);
		        		respuesta_4.setEnabled(false);
		        		respuesta_4.setVisibility(View.INVISIBLE);
		                break;
		        	case(3):
		           		respuesta_2.setEnabled(false);
		        		respuesta_2.setVisibility(View.INVISIBLE);
		        		respuesta_3.setEnabled(false);
		        		respuesta_3.setVisibility(View.INVISIBLE);
		                 break;
					}
					break;
				case(2):
					random = Math.random()*3+1;
					switch((int)(random)){
		        	 case(1):
		           		respuesta_3.setEnabled(false);
		        		respuesta_3.setVisibility(View.INVISIBLE);
		        		respuesta_4.setEnabled(false);
		        		respuesta_4.setVisibility(View.INVISIBLE);
		                break;
		        	 case(2):
		           		respuesta_1.setEnabled(false);
		        		respuesta_1.setVisibility(View.INVISIBLE);
		        		respuesta_4.setEnabled(false);
		        		respuesta_4.setVisibility(View.INVISIBLE);
		                break;
		        	 case(3):
		           		respuesta_1.setEnabled(false);
		        		respuesta_1.setVisibility(View.INVISIBLE);
		        		respuesta_3.setEnabled(false);
		        		respuesta_3.setVisibility(View.INVISIBLE);
		                 break;
					}
					break;
				case(3):
					random = Math.random()*3+1;
					switch((int)(random)){
		        	 case(1):
		           		respuesta_2.setEnabled(false);
		        		respuesta_2.setVisibility(View.INVISIBLE);
		        		respuesta_4.setEnabled(false);
		        		respuesta_4.setVisibility(View.INVISIBLE);
		                break;
		        	 case(2):
	           			respuesta_1.setEnabled(false);
		        		respuesta_1.setVisibility(View.INVISIBLE);
		        		respuesta_4.setEnabled(false);
		        		respuesta_4.setVisibility(View.INVISIBLE);
		                break;
		        	 case(3):
		           		respuesta_1.setEnabled(false);
		        		respuesta_1.setVisibility(View.INVISIBLE);
		        		respuesta_2.setEnabled(false);
		        		respuesta_2.setVisibility(View.INVISIBLE);
		                 break;
					}
					break;						
				case(4):
					random = Math.random()*3+1;
					switch((int)(random)){
		        	 case(1):
		           		respuesta_2.setEnabled(false);
		        		respuesta_2.setVisibility(View.INVISIBLE);
		        		respuesta_3.setEnabled(false);
		        		respuesta_3.setVisibility(View.INVISIBLE);
		                break;
		        	 case(2):
		           		respuesta_1.setEnabled(false);
		        		respuesta_1.setVisibility(View.INVISIBLE);
		        		respuesta_3.setEnabled(false);
		        		respuesta_3.setVisibility(View.INVISIBLE);
		                break;
		        	 case(3):
		           		respuesta_1.setEnabled(false);
		        		respuesta_1.setVisibility(View.INVISIBLE);
		        		respuesta_2.setEnabled(false);
		        		respuesta_2.setVisibility(View.INVISIBLE);
		                 break;
					}
					break;
				}					
				// The flag is spent even when calcularRespuesta returned 0 and nothing was hidden.
				cincuentaPorCien = 0;
				comodinCincuenta.setEnabled(false);
				comodinCincuenta.setVisibility(View.INVISIBLE);
			}
		});
		
		final Button comodinPublico = (Button) findViewById(R.id.comodinPublico);
		if (publico!=1){
			comodinPublico.setEnabled(false);
			comodinPublico.setVisibility(View.INVISIBLE);
		}
		comodinPublico.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		mp.setVolume(1, 1);
        		resetMP2();
        		mp2 = MediaPlayer.create(Pantalla.this, R.raw.publico);
        		mp2.setVolume(10, 10);
        		if(Home.getSonido()==1) mp2.start();
			    int barra_1;
			    int barra_2;
			    int barra_3;
				int barraGanadora;
				
				// The cast gives 1 or 2 with equal chance, and the first three questions are
				// forced to 1.
				double random = Math.random()*2+1; //1=igual 2=distinto
				if (SecuenciaPreguntas<=3)
					random = 1;
				int resto;
				if ((int)(random) == 1){
					// Mode 1: the right answer gets 41 to 90, the next bar 1 to resto-10, the next
					// 1 to resto-3 of what then remains, and the last takes the rest, so the four
					// add up to 100. Example: 60 leaves 40, a bar of 20 leaves 20, a bar of 12
					// leaves 8.
					random = Math.random()*50+41;
					barraGanadora = (int)(random);
					resto = 100-barraGanadora;
					random = Math.random()*(resto-10)+1;
					barra_1 = (int)(random);
					resto -= barra_1;
					random = Math.random()*(resto-3)+1;
					barra_2 = (int)(random);
					resto -= barra_2;
					barra_3 = resto;
			        setGraficoPublico(barraGanadora,barra_1,barra_2,barra_3,NumeroPregunta);
				}
				else{
					// Mode 2: the right answer gets only 15 to 44, so another bar may be larger;
					// the last bar again takes what is left of 100.
					random = Math.random()*30+15;
					barraGanadora = (int)(random);
					resto = 100-barraGanadora;
					random = Math.random()*(resto-40)+15;
					barra_1 = (int)(random);
					resto -= barra_1;
					random = Math.random()*(resto-3)+10;
					barra_2 = (int)(random);
					resto -= barra_2;
					barra_3 = resto;
					setGraficoPublico(barraGanadora,barra_1,barra_2,barra_3,NumeroPregunta);
				}
				// The bars were filled while hidden and appear only now, after all four texts are
				// set.
				setPublicVisible(true);
				publico = 0;
				comodinPublico.setEnabled(false);
				comodinPublico.setVisibility(View.INVISIBLE);
			}
		});
		
		final Button comodinLLamada = (Button) findViewById(R.id.comodinLLamada);
		if (llamada!=1){
			comodinLLamada.setEnabled(false);
			comodinLLamada.setVisibility(View.INVISIBLE);
		}
		comodinLLamada.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				TextView V = (TextView) findViewById(R.id.vin);
				setLLamadaVisible(true);
        		mp.setVolume(1, 1);
        		resetMP2();
        		mp2 = MediaPlayer.create(Pantalla.this, R.raw.llamada);
        		mp2.setVolume(10, 10);
        		if(Home.getSonido()==1) mp2.start();
        		double random;
        		
        		// Three outcomes with equal chance, but on the first two questions the hint always
        		// names the right letter.
        		random = Math.random()*3+1;//1=Ganador 2=noseIgual 3=perdedor
        		if (SecuenciaPreguntas<=2){
        			random = 1;
        		}
        		switch((int)(random)){
        		case(1):
			        switch (calcularRespuesta(NumeroPregunta)){
					case(1):
						V.setText(R.string.a);						
						break;
					case(2):
						V.setText(R.string.b);
						break;
					case(3):
						V.setText(R.string.c);
						break;
					case(4):
						V.setText(R.string.d);
						break;			
			        }
			        break;
        		 case(2):
                    V.setText(R.string.noidea);
                    break;
              	 case(3):
              		// Half the time this names the right letter; otherwise the text is
              		// R.string.mesuenaC whatever the right answer is.
              		random = Math.random()*2+1;
              		if ((int)(random)==1){
              			switch (calcularRespuesta(NumeroPregunta)){
						case(1):
							V.setText(R.string.mesuenaA);
							break;
						case(2):
							V.setText(R.string.mesuenaB);
							break;
						case(3):
							V.setText(R.string.mesuenaC);
							break;
						case(4):
							V.setText(R.string.mesuenaD);
							break;			
              			}
              		}
              		else
              			V.setText(R.string.mesuenaC);
                    break;
        		}
        		
				llamada = 0;
				comodinLLamada.setEnabled(false);
				comodinLLamada.setVisibility(View.INVISIBLE);
			}
		});
		
		// Each answer button gets its text, a fresh background and a handler that differs only in
		// the answer number passed to EsCorrecto and the button it colours.
		respuesta_1.setText(respuesta1);
		respuesta_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.color));
		respuesta_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before leaving so the resume after Comprobacion loads the next question.
				contestada = true;
				resetMP2();
				resetMP();
				mp = MediaPlayer.create(Pantalla.this, R.raw.preguntamarcada);
				if(Home.getSonido()==1) mp.start();
				int cerrarSecuencia = 0;	 
				db.open();
				// A row returned for answer 1 means it is right; an empty cursor means wrong.
				Cursor CursorCorrecto = db.EsCorrecto(NumeroPregunta,1,true);
				Intent Resultado = new Intent(Pantalla.this, Comprobacion.class);
				if (CursorCorrecto.moveToNext()) { 
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.acierto);
					// Puntos carries SecuenciaPreguntas, this question's 1-based place in the run:
					// a right answer to the third question sends 3. The Resolucion bundle is
					// shared by all four handlers, but each writes both keys before use.
					Resolucion.putInt("Respuesta", 1);
					Resolucion.putInt("Puntos", SecuenciaPreguntas);
					respuesta_1.setBackgroundResource(R.drawable.botona_verd);
				}
				else{
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.fallo);
					cerrarSecuencia = 1;
					respuesta_1.setBackgroundResource(R.drawable.boton_rojo);
					Resolucion.putInt("Respuesta", 0);
					Resolucion.putInt("Puntos", SecuenciaPreguntas);
					muestraRespuestaCorrecta(NumeroPregunta); //Muestra la respuesta correcta en VERDE al fallar.
				}
				// Espera de 1 segundo
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Resultado.putExtras(Resolucion);
				// Comprobacion is started before this activity either finishes or stays, so it
				// opens on top in both cases.
				startActivity(Resultado);
				
				CursorCorrecto.close();
				db.close();
				// A wrong answer finishes this activity, so leaving Comprobacion does not return
				// to this question; a right one keeps it for onResume to advance.
				if (cerrarSecuencia == 1){
					// Stops the marked-answer sound on mp before the hit or miss sound on mp2
					// starts.
					resetMP();
					if(Home.getSonido()==1) mp2.start();
					finish();
				}
				else{
					resetMP();
					if(Home.getSonido()==1) mp2.start();
				}					
			}
		});
		
		// Handlers for answers 2 to 4 repeat the first one's steps with their own answer number
		// and button.
		respuesta_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.colorb));
		respuesta_2.setText(respuesta2);
		respuesta_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				contestada = true;
				resetMP();
				resetMP2();
				mp = MediaPlayer.create(Pantalla.this, R.raw.preguntamarcada);
				if(Home.getSonido()==1) mp.start();
				int cerrarSecuencia = 0;
				db.open();
				Cursor CursorCorrecto = db.EsCorrecto(NumeroPregunta,2,true);
				Intent Resultado = new Intent(Pantalla.this, Comprobacion.class);
				if (CursorCorrecto.moveToNext()) { 
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.acierto);
					Resolucion.putInt("Respuesta", 1);
					Resolucion.putInt("Puntos", SecuenciaPreguntas);
					respuesta_2.setBackgroundResource(R.drawable.botona_verd);
				}
				else{
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.fallo);
					cerrarSecuencia = 1;
					respuesta_2.setBackgroundResource(R.drawable.boton_rojo);
					Resolucion.putInt("Respuesta", 0);
					Resolucion.putInt("Puntos", SecuenciaPreguntas);
					muestraRespuestaCorrecta(NumeroPregunta);
				}
				// Espera de 1 segundo
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Resultado.putExtras(Resolucion);
				startActivity(Resultado);
				CursorCorrecto.close();
				db.close();
				if (cerrarSecuencia == 1){
					resetMP();
					if(Home.getSonido()==1) mp2.start();
					finish();
				}
				else{
					resetMP();
					if(Home.getSonido()==1) mp2.start();
				}
			}
		});
		
		respuesta_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.colorc));
		respuesta_3.setText(respuesta3);
		respuesta_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				contestada = true;
				resetMP2();
				resetMP();
				mp = MediaPlayer.create(Pantalla.this, R.raw.preguntamarcada);
				if(Home.getSonido()==1) mp.start();
				int cerrarSecuencia = 0;
				db.open();
				Cursor CursorCorrecto = db.EsCorrecto(NumeroPregunta,3,true);
				Intent Resultado = new Intent(Pantalla.this, Comprobacion.class);
				if (CursorCorrecto.moveToNext()) { 
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.acierto);
					Resolucion.putInt("Respuesta", 1);
					Resolucion.putInt("Puntos", SecuenciaPreguntas);
					respuesta_3.setBackgroundResource(R.drawable.botona_verd);
				}
				else{
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.fallo);
					cerrarSecuencia = 1;
					respuesta_3.setBackgroundResource(R.drawable.boton_rojo);
	        		Resolucion.putInt("Respuesta", 0);
	        		Resolucion.putInt("Puntos", SecuenciaPreguntas);
					muestraRespuestaCorrecta(NumeroPregunta);
				}
				// Espera de 1 segundo
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Resultado.putExtras(Resolucion);
				startActivity(Resultado);	
				CursorCorrecto.close();
				db.close();
				if (cerrarSecuencia == 1){
					resetMP();
					if(Home.getSonido()==1) mp2.start();
					finish();
				}
				else{
					resetMP();
					if(Home.getSonido()==1) mp2.start();
				}
			}
		});
		
		respuesta_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.colord));
		respuesta_4.setText(respuesta4);
		respuesta_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				contestada = true;
				resetMP2();
				resetMP();
				mp = MediaPlayer.create(Pantalla.this, R.raw.preguntamarcada);
				if(Home.getSonido()==1) mp.start();
				int cerrarSecuencia = 0;	        		
				db.open();
				Cursor CursorCorrecto = db.EsCorrecto(NumeroPregunta,4,true);
				Intent Resultado = new Intent(Pantalla.this, Comprobacion.class);
				if (CursorCorrecto.moveToNext()) { 
					//Acierto de respuesta, vamos pregunta siguiente
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.acierto);
	        		Resolucion.putInt("Respuesta", 1);
	        		Resolucion.putInt("Puntos", SecuenciaPreguntas);
	        		respuesta_4.setBackgroundResource(R.drawable.botona_verd);
				}
				else{
					mp2 = MediaPlayer.create(Pantalla.this, R.raw.fallo);
					cerrarSecuencia = 1;
					respuesta_4.setBackgroundResource(R.drawable.boton_rojo);
	        		Resolucion.putInt("Respuesta", 0);
	        		Resolucion.putInt("Puntos", SecuenciaPreguntas);
					muestraRespuestaCorrecta(NumeroPregunta);
				}
				// Espera de 1 segundo
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Resultado.putExtras(Resolucion);
				startActivity(Resultado);
				CursorCorrecto.close();
				db.close();
				if (cerrarSecuencia == 1){
					resetMP();
					if(Home.getSonido()==1) mp2.start();
					finish();
				}
				else{
					resetMP();
					if(Home.getSonido()==1) mp2.start();
				}
			}
		});
		// The buttons are still wired, with blank text, when no question was found; the end screen
		// and ranking prompt then replace this layout.
		if (fin){
			mostrarDialog(2);
		}
	}

}
