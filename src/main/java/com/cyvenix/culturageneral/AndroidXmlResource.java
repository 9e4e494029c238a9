/*
 * Loads the built-in question pack from an XML resource into the database on first run. The parser
 * is a pull loop: a START_TAG for dificultad, numero, txtPregunta, rOk or r1 to r4 raises a flag,
 * and the next TEXT event consumes that flag, either storing the value or inserting a row.
 * Questions go into pack 1 through DataBase.insertaPreguntas, and each answer goes through
 * insertaRespuestas keyed by the last numero seen, so each numero must come before its answers in
 * the XML. Home.work calls this method from a background thread.
 */
package com.cyvenix.culturageneral;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AndroidXmlResource extends Activity {
    /** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
	  	super.onCreate(savedInstanceState);
	}
	/**
	 * Does nothing when pack 1 already has a row. The check opens and closes its own connection,
	 * and each insert below opens and closes the database again.
	 */
	public void getEventsFromAnXML(Activity activity) throws XmlPullParserException, IOException{
		DataBase db = new DataBase(activity);
		boolean txtPregunta = false;
	    boolean numero=false;
	    boolean rOk=false;
	    boolean esRespuesta=false;
	    boolean dificultad=false;
	    boolean hayDatos=false;
	    String rCorrecta="",rActual="";
	    int enteroRespuesta=0,numPreg=0,intDificultad=0;
	    db.open();
	    Cursor mCursor = db.getPreguntasXPack(1);
	    if(mCursor.moveToNext())hayDatos=true;
	    db.close();
	    
	    StringBuffer stringBuffer = new StringBuffer();
	    
	   
	    Resources res = activity.getResources();
	    XmlResourceParser xpp;
	    // Spanish locales read R.xml.preguntas; every other language reads R.xml.preguntasen.
	    if(Locale.getDefault().getLanguage().equals("es"))
	    	xpp = res.getXml(R.xml.preguntas);//XML castellano
	    else
	    	xpp = res.getXml(R.xml.preguntasen);//XML inglés
    	xpp.next();
    	int eventType = xpp.getEventType();
	    if(!hayDatos){
	    	while (eventType != XmlPullParser.END_DOCUMENT) {
	    		if(eventType == XmlPullParser.START_DOCUMENT) {
	    			stringBuffer.append("--- Start XML ---");
	    		} else if(eventType == XmlPullParser.START_TAG) {
	    			// Flags are only set here. The value arrives with the following TEXT event, so
	    			// a flag stays raised until some text event consumes it.
	    			if(xpp.getName().equals("dificultad"))
	    				dificultad=true;
	    			if(xpp.getName().equals("r1")||xpp.getName().equals("r2")||xpp.getName().equals("r3")||xpp.getName().equals("r4")){
	    				rActual = xpp.getName();
	    				esRespuesta=true;
	    			}
		    		if(xpp.getName().equals("numero"))
		    			numero=true;
		    		if(xpp.getName().equals("txtPregunta"))
		    			txtPregunta=true;
		    		if(xpp.getName().equals("rOk"))
		    			rOk=true;
	    			
	    		} else if(eventType == XmlPullParser.END_TAG) {
	    			stringBuffer.append("\nEND_TAG: "+xpp.getName());
	    		} else if(eventType == XmlPullParser.TEXT) {
	    			if(dificultad==true){
	    				dificultad=false;
	    				// Non-numeric text throws NumberFormatException out of the method, which
	    				// ends the load partway through.
	    				intDificultad=Integer.parseInt(xpp.getText());
	    			}
	    			
	    			if(numero==true){
	    			    numPreg = Integer.parseInt(xpp.getText());
	    			    numero=false;
	    			}
	    			if(rOk==true)
	    			{
	    			    rCorrecta=xpp.getText();
	    			    rOk=false;
	    			}
	    			if(esRespuesta==true){	
	    				esRespuesta=false;
	    				if (rCorrecta==rActual)enteroRespuesta=1;
	    				db.open();
	    				
	    			    if(!hayDatos){
		    			    // Stores the answer under the question number from the most recent
		    			    // numero tag. enteroRespuesta goes back to 0 only after a successful
		    			    // insert.
		    			    if (db.insertaRespuestas(numPreg,xpp.getText(),enteroRespuesta)==-1) 
		    			    {
		    			    	Toast.makeText(this,"Error! pregunta no insertada", Toast.LENGTH_LONG).show();
		    			    }
		    			    else{
		    			    	enteroRespuesta=0;
		    			    }
	    			    }
	    			    db.close();
	    			}
	    			if(txtPregunta==true){
	    				db.open();
	    			    if(!hayDatos){
		    			    // The question text is stored both as Pregunta and as nombrePack,
		    			    // always in pack 1. The flag is cleared only when the insert succeeds.
		    			    if (db.insertaPreguntas(xpp.getText(), 1, xpp.getText(),intDificultad)==-1)
		    			    {
		    			    	Toast.makeText(this,"Error! pregunta no insertada", Toast.LENGTH_LONG).show();
		    			    }
		    			    else{
		    			    	txtPregunta=false;
		    			    	
		    			    }
	    			    }
	    			    db.close();
	    			}
	    			stringBuffer.append("\nTEXT: "+xpp.getText());
	    		}
	    		eventType = xpp.next();
	    	}
	    }
	    stringBuffer.append("\n--- End XML ---");
	}
}
