/*
 * Wraps the app's SQLite store in three tables: Preguntas holds question text, pack number, pack
 * name and difficulty; Respuestas holds answer text, the owning question id and a correct flag;
 * Ranking holds a name and points. Callers must call open before any query or insert and close
 * afterwards. open gets a writable database from the nested helper, which creates the tables on
 * first use and rebuilds the question tables on upgrade. Most queries return live Cursors that the
 * caller owns, while getPreguntasXDificultad and the MAX helpers read a single value and return
 * it.
 */
package com.cyvenix.culturageneral;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBase {
	
    /**
     * CONSTANTES de la base de datos
     */
    public static final String Pregunta_ROWID = "_id";
    /**
     * Column names shared by the query and insert methods; they must match the CREATE statements
     * below.
     */
    public static final String Pregunta = "Pregunta";
    
    
    public static final String Respuesta_ROWID = "_id";
    public static final String Respuesta_Preg_id = "idpregunta";
    public static final String Respuesta_desc = "respuesta";
    public static final String Respuesta_Booleano= "correcto";
    
    public static final String Pack = "Pack";
    public static final String NomPack = "nombrePack";
    public static final String dificultad = "dificultad";
    
    public static final String Ranking_id = "_id";
    public static final String Ranking_Nombre = "Nombre";
    public static final String Ranking_Puntos= "puntos";
   
    private static final String TAG = "DBAdapter";

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_CREATE =
        "create table IF not EXISTS Preguntas (_id integer primary key autoincrement,"
        +"Pack integer not null,"
        +"nombrePack TEXT not null,"
        + "Pregunta TEXT not null, dificultad integer"
        +");";
    /**
     * Each answer row points at its question through idpregunta. correcto holds whatever flag the
     * caller passes, and the XML loader writes 1 for the right answer and 0 otherwise.
     */
    private static final String DATABASE_CREATE_RESPUESTAS =
        "create table IF not EXISTS Respuestas (_id integer primary key autoincrement, "
        + "idpregunta integer not null, "
        + "correcto integer,"
        + "respuesta TEXT not null);";
    
    /**
     * Neither the upgrade nor EliminarTablas drops Ranking, so scores survive a rebuild of the
     * question tables.
     */
    private static final String DATABASE_CREATE_RANKING =
            "create table IF not EXISTS Ranking (_id integer primary key autoincrement, "
            + "Nombre TEXT not null, "
            + "puntos integer not null);";
    
    private static final String DATABASE_NAME = "BBDD";
    private static final String DATABASE_TABLE = "Preguntas";
    private static final String DATABASE_TABLE2 = "Respuestas";
    private static final String TABLA_RANKING = "Ranking";
    private static final int DATABASE_VERSION = 3;

    private final Context context;

    /**
     * There is one helper per DataBase instance. db holds the connection from the last open call
     * and is closed by close.
     */
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    public DataBase(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
        
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context) 
        {
            // The helper opens schema version 4, so DATABASE_VERSION plays no part in upgrades. A
            // device holding an older version runs onUpgrade once.
            super(context, DATABASE_NAME, null, 4);
        }

        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            // IF NOT EXISTS lets this run again from onUpgrade without failing on the Ranking
            // table that onUpgrade keeps.
            db.execSQL(DATABASE_CREATE);
            db.execSQL(DATABASE_CREATE_RESPUESTAS);
            db.execSQL(DATABASE_CREATE_RANKING);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion 
                    + " to "
                    + newVersion + ", which will destroy all old data");
                // Drops only the question and answer tables and then recreates all three. Ranking
                // already exists, so its rows are kept, while all questions are gone until the XML
                // loader runs again.
                db.execSQL("DROP TABLE IF EXISTS Respuestas");
                db.execSQL("DROP TABLE IF EXISTS Preguntas");
                
                onCreate(db);
        }
    }    
    
    //---opens the database---
    public DataBase open() throws SQLException 
    {
        // getWritableDatabase creates or upgrades the file on first use. Returning this lets a
        // caller chain a query onto open.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        // Closes through the helper, which closes the shared connection; any later call needs open
        // again.
        DBHelper.close();
    }
    
    public void crear(){
    	// Recreates only Preguntas, and only if it is missing.
    	db.execSQL(DATABASE_CREATE);
    }
    
    /*
     * insertar en el ranking
     */
    public long setRanking(String nombre,int puntos) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Ranking_Nombre, nombre);
        initialValues.put(Ranking_Puntos, puntos);
        return db.insert(TABLA_RANKING, null, initialValues);
    }
    /*
     * Muestra el Ranking de usuarios
     */
    public Cursor getRanking() throws SQLException
    {
    	// Returns distinct rows ordered by points, highest first, so two entries with the same
    	// name and points appear once.
    	Cursor mCursor =
                db.query(true, TABLA_RANKING, new String[] {
                		 Ranking_Nombre,
                		 Ranking_Puntos},
                		 null,
                         null, null, null, 
                         Ranking_Puntos + " DESC", null);
    	
        return mCursor;
    }
    
    /**
     * Gestion de la tabla Preguntas
     */
    //---insert a question into the database---
    public long insertaPreguntas(String Descripcion,int IntPack,String nombrePackTemp,int nivelDificultad) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Pregunta, Descripcion);
        initialValues.put(Pack, IntPack);
        initialValues.put(NomPack, nombrePackTemp);
        initialValues.put(dificultad, nivelDificultad);
        // Returns the new row id, or -1 on failure, which the XML loader checks.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }
    /**
     * Gestiona la tabla Respuestas
     */
    //---insert an answer into the database---
    public long insertaRespuestas(int Preg_id,String Descripcion,int correcto) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Respuesta_Preg_id, Preg_id);
        initialValues.put(Respuesta_desc, Descripcion);
        initialValues.put(Respuesta_Booleano, correcto);
        return db.insert(DATABASE_TABLE2, null, initialValues);
    }
    //---retrieves a particular question---
    public Cursor getPreguntas( long rowId,int NPack) throws SQLException 
    {
    	// Both values are numeric and are written straight into the WHERE text: rowId 7 and pack 2
    	// give (_id=7) AND (Pack=2).
    	String Where = "("+Pregunta_ROWID+"=" + rowId + ") AND (Pack=" + NPack+ ")";
    	
        Cursor mCursor =
                db.query(true, DATABASE_TABLE, new String[] {
                		                Pregunta_ROWID,
                        Pregunta},
                                        Where,
                        null, null, null, 
                        null, null);
        return mCursor;
    }
    
    public Cursor getPreguntasXPack( int NPack) throws SQLException 
    {
    	
        // Column 0 is the id and column 2 is nombrePack, which Home reads for button labels. No
        // ORDER BY is given.
        Cursor mCursor =
                db.query(true, DATABASE_TABLE, new String[] {
                		                Pregunta_ROWID,
                        Pregunta,NomPack},
                                        "Pack="+NPack,
                        null, null, null, 
                        null, null);
        return mCursor;
    }
    public int getPreguntasXDificultad( int Dificultad) throws SQLException 
    {
    	
        Cursor mCursor =
            db.query(true, DATABASE_TABLE, new String[] {
                            Pregunta_ROWID},
                            "dificultad="+Dificultad,
                            null, null, null, 
                            null, null);
        int idPrimero=0;
        int idUltimo=0;
        if (mCursor.moveToFirst()) {
        	idPrimero = mCursor.getInt(0);
        }
        if (mCursor.moveToLast()) {
        	idUltimo = mCursor.getInt(0);
        }
        
        // Draws an index from 0 up to and including the row count, and when it lands one past the
        // end the previous row is used instead. With 5 rows, indexes 0 to 4 map directly and 5
        // falls back to 4. With no rows both moves fail and 0 is returned rather than an id.
        int nPregunta=(int) ((Math.random()*(mCursor.getCount()+1)));
        if(mCursor.moveToPosition(nPregunta)){
        	nPregunta = mCursor.getInt(0);
        }else if(mCursor.moveToPosition(nPregunta-1)){
       		nPregunta = mCursor.getInt(0);
       	}
        mCursor.close();
        return nPregunta;
    }

    public Cursor getRespuestas( long rowId) throws SQLException 
    {

        // Returns every answer row whose idpregunta equals rowId; the caller owns the cursor.
        Cursor mCursor =
                db.query(true, DATABASE_TABLE2, new String[] {
                		                Respuesta_ROWID,
                				Respuesta_Preg_id,
                		        Respuesta_desc},
                		                        Respuesta_Preg_id+"=" + rowId,
                            null, null, null, 
                            null, null);
            
        return mCursor;
    }
    
    public void EliminarTablas(long rowId)throws SQLException{
    	// Deletes every question and answer and recreates the empty tables. It then closes the
    	// connection itself, so the caller must call open again before further use.
    	db.execSQL("DROP TABLE IF EXISTS Respuestas");
        db.execSQL("DROP TABLE IF EXISTS Preguntas");
        db.execSQL(DATABASE_CREATE);
        db.execSQL(DATABASE_CREATE_RESPUESTAS);
        db.close();
    }
    
    
    public int getMaxId() 
    {
        int max=-1;
        // MAX without GROUP BY always yields one row, holding NULL for an empty table, so the -1
        // default is kept only if no row comes back.
        Cursor c= db.rawQuery("Select MAX(_id) FROM Preguntas", null);
        if (c.moveToFirst()) {
          max=c.getInt(0); //c is 0 index based
        }
        return max;
    }


    public int getMaxPack() 
    {
        int max=-1;
        // Home treats this value as the highest pack number; pack 1 is the built-in pack.
        Cursor c= db.rawQuery("Select MAX(Pack) FROM Preguntas", null);
        if (c.moveToFirst()) {
          max=c.getInt(0); //c is 0 index based
        }
        return max;
    }
    
    public Cursor EsCorrecto(long rowId,long respuesta,boolean validez) throws SQLException{
    	// Answer ids are computed as if each question owns four consecutive answer rows, in
    	// question order. Question 3 with answer 2 gives (3-1)*4+2 = 10, and a negative result is
    	// made positive. The cursor is non-empty only when that row belongs to the question and is
    	// flagged correct.
    	long CalculoRespuesta=((rowId-1)*4)+respuesta;
    	if(CalculoRespuesta<0)
    		CalculoRespuesta=-CalculoRespuesta;
    	String noteWhere = "(" + Respuesta_Preg_id + " = "+rowId+") AND "
    		        + "(" + Respuesta_ROWID + " = "+CalculoRespuesta+") AND "
    		        + "(" + Respuesta_Booleano + " = "+1+")";
    	Cursor mCursor =
                db.query(true, DATABASE_TABLE2, new String[] {
                				Respuesta_ROWID, 
                				Respuesta_Preg_id, 
                		        Respuesta_desc,
                		        Respuesta_Booleano},
                		        noteWhere, 
                		        null,
                		        null,
                                null, null, null);
            
        return mCursor;
    }
    
    public Cursor respuestaCorrecta(long rowId) throws SQLException
    {
    	// Returns the answer rows for the question that have the correct flag set to 1; the caller
    	// owns the cursor.
    	String noteWhere = "(" + Respuesta_Preg_id + " = "+rowId+") AND "
        + "(" + Respuesta_Booleano + " = "+1+")";
    	Cursor mCursor =
                db.query(true, DATABASE_TABLE2, new String[] {
                				Respuesta_ROWID, 
                				Respuesta_Preg_id, 
                		        Respuesta_desc,
                		        Respuesta_Booleano},
                		        noteWhere, 
                		        null,
                		        null,
                                null, null, null);
    	return mCursor;
    }
}
