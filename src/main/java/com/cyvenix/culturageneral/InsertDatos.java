package com.cyvenix.culturageneral;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class InsertDatos extends Activity {
	
	/**
	 * The limits include the stated length: type 2 accepts 85 characters but rejects 86. Any type
	 * other than 1, 2 or 3 always returns false.
	 */
	private boolean checkLength(int L, int tipoDato){
		  //un entero param[especifica tipo de dato para saber las proporciones maximas que se admite]
		  //1 = Dato menor de 25 , 2 = dato menos de 85 , 3 = dato menos de 12
		  boolean Check=false;
		  switch(tipoDato){
		  case 1: if (L<=25){
		  			Check=true;
		  		  }
		  		  break;
		  		  
		  case 2: if (L<=85){
		  			Check=true;
		  		  }
		  		  break;
		  		  
		  case 3: if (L<=12){
		  			Check=true;
		  		  }
		  		  break;
		  }
		  return Check;
	  }
	 
	 /**
	  * The fields are checked in a fixed order, and only the name of the first failing field is
	  * returned, or "ok" if none fails. As a result, only one field gets an error mark per press.
	  */
	 private String CheckFields(String Pregunta, String r1, String r2, String r3, String r4, boolean c1, boolean c2, boolean c3, boolean c4, String nombrePack){
	  
	  String EsOk="ok";
	  // Emptiness is tested on the trimmed text and length on the untrimmed text. Text made only
	  // of spaces is rejected, and surrounding spaces count toward the limit.
	  if(Pregunta.trim().length()==0 || !checkLength(Pregunta.length(),2)){
	   //el campo esta vacio reportamos
	   EsOk="Pregunta";
	  } else {
	   if(r1.trim().length()==0 || !checkLength(r1.length(),3)){
	    //el campo esta vacio reportamos
	    EsOk="r1";
	   } else {
	    if(r2.trim().length()==0 || !checkLength(r2.length(),3)){
		     //el campo esta vacio reportamos
		     EsOk="r2";
		    } else {
		     if(r3.trim().length()==0 || !checkLength(r3.length(),3)){
			      //el campo esta vacio reportamos
			      EsOk="r3";
			     } else {
			      if(r4.trim().length()==0 || !checkLength(r4.length(),3)){
				       //el campo esta vacio reportamos
				       EsOk="r4";
				      } else {
				       // At least one box must be checked.
				       if(c1==false && c2==false && c3==false && c4==false){
					        //si no hay una casilla marcada
					        EsOk="chekbox";
					       } else {
					        if(nombrePack.trim().length()==0 || !checkLength(nombrePack.length(),1)){
						         //el campo esta vacio reportamos
					    	EsOk="Pack";
						        }
					       }
				      }
			     }
		    }
	   }
	  }
	  
	  return EsOk;
	 }
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.insertardatos);
		 
		 	DataBase db = new DataBase(this);
		    final int pack;
		    
	        final Button Aceptar = (Button) findViewById(R.id.Aceptar);
	        final Button Finalizar = (Button) findViewById(R.id.Cancelar);
	        final EditText txtPregunta = (EditText) findViewById(R.id.EditPregunta);
	        final EditText txtNombrePack = (EditText) findViewById(R.id.nombrePack);
	        final EditText txtRespuesta1 = (EditText) findViewById(R.id.EditRespuesta1);
	        final EditText txtRespuesta2 = (EditText) findViewById(R.id.EditRespuesta2);
	        final EditText txtRespuesta3 = (EditText) findViewById(R.id.EditRespuesta3);
	        final EditText txtRespuesta4 = (EditText) findViewById(R.id.EditRespuesta4);
	        final CheckBox checkBox1 = (CheckBox) findViewById(R.id.Validez1);
	        final CheckBox checkBox2 = (CheckBox) findViewById(R.id.Validez2);
	        final CheckBox checkBox3 = (CheckBox) findViewById(R.id.Validez3);
	        final CheckBox checkBox4 = (CheckBox) findViewById(R.id.Validez4);
	        
	        final TextView textoSiguientePregunta = (TextView) findViewById(R.id.txtNextQuestion);
	        /* Ocultamos el texto de siguiente pregunta */
	        textoSiguientePregunta.setVisibility(View.INVISIBLE); /* invisible pero ocupa el mismo hueco en pantalla*/
	        
	        db.open();
	        int IntMaxPack = db.getMaxPack();
	        db.close();
	        
	        /* El nuevo paquete que se creara dependiendo del maximo encontrado */
	        int NuevoPack;
	        // A result of -1 from getMaxPack means no pack exists, and the first pack becomes 1.
	        // Otherwise the next number is used; for example, a maximum of 3 gives pack 4.
	        if(IntMaxPack!=-1){
	        	NuevoPack = IntMaxPack+1;
	        } else {
	        	IntMaxPack = 1;
	        	NuevoPack = IntMaxPack;
	        }

	        Finalizar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					// Regresamos a la pantalla principal del programa
					finish();
				}
	        });
	        
	        // The pack number is fixed once when the screen is created, so every question added
	        // before the screen closes goes into the same pack.
	        pack = NuevoPack;
	        Aceptar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					String Ok = CheckFields(txtPregunta.getText().toString(), txtRespuesta1.getText().toString(), txtRespuesta2.getText().toString(), txtRespuesta3.getText().toString(), txtRespuesta4.getText().toString(), checkBox1.isChecked(), checkBox2.isChecked(), checkBox3.isChecked(), checkBox4.isChecked(),txtNombrePack.getText().toString());
							
					// Comparing by identity works here only because CheckFields always returns
					// string literals, which Java interns; a status string built at runtime would
					// never match these checks.
					if(Ok!="ok"){
						if(Ok=="Pregunta" ){
							// The limits in these messages must stay in step with the ones in
							// checkLength.
							txtPregunta.setError("No puede ser vacio o mayor de 85 caracteres");	
						}
						if(Ok=="r1" ){
							txtRespuesta1.setError("No puede ser vacio o mayor de 12 caracteres");	
						}
						if(Ok=="r2" ){
							txtRespuesta2.setError("No puede ser vacio o mayor de 12 caracteres");	
						}
						if(Ok=="r3" ){
							txtRespuesta3.setError("No puede ser vacio o mayor de 12 caracteres");	
						}
						if(Ok=="r4" ){
							txtRespuesta4.setError("No puede ser vacio o mayor de 12 caracteres");	
						}
						if(Ok=="Pack" ){
							txtNombrePack.setError("No puede ser vacio o mayor de 25 caracteres");	
						}
						
						//Toast
						 Toast.makeText(v.getContext(), R.string.faltaAlgunDato, Toast.LENGTH_LONG).show();
						
					} else {
						db.open();

						
						//Pregunta
						int NumPreg=0;
					    // The question id is predicted as the current maximum id plus one, or 1
					    // when getMaxId returns -1; for example, a maximum of 7 gives 8. It is
					    // read before the question is inserted so that all four answers are stored
					    // under the same number.
					    int NumPregAux = db.getMaxId();
					    if(NumPregAux!=-1){
					    	NumPreg = NumPregAux+1;
					    }else{
					    	NumPreg = 1;
					    }
					    if(db.insertaPreguntas(txtPregunta.getText().toString(), pack, txtNombrePack.getText().toString(), 0) == -1 ){
							 Toast.makeText(v.getContext(), "Error! pregunta no insertada", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(v.getContext(), "Pregunta insertada", Toast.LENGTH_LONG).show();
							
							/*dejamos el campo limpio y fuera el introducir un nuevo nombre de pack*/
							txtPregunta.setText(null);
							// After the first question is stored, the pack name field is hidden
							// but still keeps its text. Later questions therefore reuse that name
							// and still pass the Pack check.
							txtNombrePack.setVisibility(View.INVISIBLE); /* invisible pero ocupa el mismo hueco en pantalla*/
							
							/*Hacemos visible el texto de a continuacion de siguiente pregunta */
							textoSiguientePregunta.setVisibility(View.VISIBLE); /* visible */
						}
						
						//Respuesta 1
						int EnteroRespuesta;
						EnteroRespuesta = 0;
						// A checked box stores the answer with a value of 1 and an unchecked box
						// stores 0. Several answers may be marked, but CheckFields requires at
						// least one.
						if(checkBox1.isChecked()){
							EnteroRespuesta = 1;
						}
					    if(db.insertaRespuestas(NumPreg, txtRespuesta1.getText().toString(), EnteroRespuesta) == -1 ){
					    	Toast.makeText(v.getContext(), "Error! pregunta no insertada", Toast.LENGTH_LONG).show();
							
						}else{
							
							/*dejamos el campo limpio y el checkbox sin senial*/
							txtRespuesta1.setText(null);
							checkBox1.setChecked(false);
							
							// The database is closed only when the insert succeeds, and it is
							// opened again on the next step.
							db.close();
						}
						db.open();
						
						//Respuesta 2
						EnteroRespuesta = 0;
						if(checkBox2.isChecked()){
							EnteroRespuesta = 1;
						}
					    if(db.insertaRespuestas(NumPreg, txtRespuesta2.getText().toString(), EnteroRespuesta) == -1 ){
					    	Toast.makeText(v.getContext(), "Error! pregunta no insertada", Toast.LENGTH_LONG).show();
						}else{
							
							/*dejamos el campo limpio y el checkbox sin senial*/
							txtRespuesta2.setText(null);
							checkBox2.setChecked(false);
							
							db.close();
						}
						db.open();
						
						//Respuesta 3
						EnteroRespuesta = 0;
						if(checkBox3.isChecked()){
							EnteroRespuesta = 1;
						}
					    if(db.insertaRespuestas(NumPreg, txtRespuesta3.getText().toString(), EnteroRespuesta) == -1 ){
					    	Toast.makeText(v.getContext(), "Error! pregunta no insertada", Toast.LENGTH_LONG).show();
						}else{
							
							/*dejamos el campo limpio y el checkbox sin senial*/
							txtRespuesta3.setText(null);
							checkBox3.setChecked(false);
							db.close();
						}
						db.open();
						
						//Respuesta 4
						EnteroRespuesta = 0;
						if(checkBox4.isChecked()){
							EnteroRespuesta = 1;
						}
					    if(db.insertaRespuestas(NumPreg, txtRespuesta4.getText().toString(), EnteroRespuesta) == -1 ){
					    	Toast.makeText(v.getContext(), "Error! pregunta no insertada", Toast.LENGTH_LONG).show();
						}else{
							
							/*dejamos el campo limpio y el checkbox sin senial*/
							txtRespuesta4.setText(null);
							checkBox4.setChecked(false);
							db.close();
						}
						db.close(); /* cerramos */
					}
				}
	        });
	    }
		

}
