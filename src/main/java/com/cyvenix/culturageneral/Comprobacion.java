/*
 * Shows the result screen after a quiz question, choosing its content from the "Respuesta" and
 * "Puntos" extras of the starting intent. On a correct answer it colors the prize ladder up to the
 * current step and offers two choices: stop and save the score under a name, or go on. On a wrong
 * answer it swaps to a game-over layout with buttons to close, save the score, share it and open a
 * store page. One MediaPlayer field is shared by onCreate, the click handlers and onDestroy, and
 * resetMP is the one place that stops and frees it. Both save paths reuse a single dialog builder
 * and text input created in onCreate, and write through DataBase with an open, setRanking, close
 * sequence.
 */
package com.cyvenix.culturageneral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import de.madvertise.android.sdk.MadvertiseView;

import java.util.Locale;

/**
 * Activity shown after each answered question. All its views, listeners and dialog parts are set
 * up in onCreate from that start's extras. The ad fields are filled in onCreate and read later by
 * the ad callback.
 */
public class Comprobacion extends Activity {

    /**
     * Debug switch for the ad callbacks. Their Log calls run only while this is true, so as false
     * they log nothing.
     */
    protected static final boolean D = false;
    /**
     * Second ad view, given a callback in onCreate. Its callback shows it and hides adView when it
     * reports a loaded ad, and hides it when no ad is available.
     */
    private MadvertiseView mMadView;
    /**
     * Banner built by mostrarPublicidad. The mMadView onLoaded callback reads its visibility, so
     * the callback relies on this field being assigned before it fires.
     */
    private AdView adView;
    /**
     * Sound player owned by this activity. It is created in onCreate and again in the
     * next-question handler, which calls resetMP before replacing it so the old player is released
     * first.
     */
    private MediaPlayer mp;

    /**
     * Last point where the player is freed. This matters on the paths whose handlers do not call
     * resetMP themselves: Ok on the save dialog with an empty name, Ok on the game-over save
     * dialog, and the next-question button, whose new sound player is stopped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        resetMP();
    }

    /**
     * Stops and releases the player and clears the field. Calling it again, or when mp is null,
     * does nothing harmful.
     */
    private void resetMP() {
        if (mp != null) {
            mp.stop();
            mp.release();
            // Clearing the field is what makes the null check above skip a second stop and release
            // on a later call.
            mp = null;
        }
    }

    /**
     * Builds the screen in a fixed order: content view, sound, dialog parts, intent extras, ads, a
     * three-second pause, then the branch for a right or wrong answer. The comprobaciones layout
     * must already be set when mostrarPublicidad and getMarcador run, since both look up views in
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Acceso a la base de datos
        final DataBase db = new DataBase(this);

        setContentView(R.layout.comprobaciones);
        if (mp != null) {
            mp.stop();
        }
        // The player is created whether or not sound is on; only start depends on Home reporting a
        // sound setting of 1. Because of this, resetMP always has a player to free.
        this.mp = MediaPlayer.create(this, R.raw.ranking);
        mp.setVolume(5, 5);
        if(Home.getSonido()==1) mp.start();
        // One builder and one EditText serve both save dialogs. The Ok handlers below capture them
        // and read the typed name from this single input.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        alert.setMessage(R.string.nuevoRanking);
        // The title is a fixed string, while the message comes from the nuevoRanking string
        // resource.
        alert.setTitle("Ranking");

        // Looked up in the comprobaciones layout, which is the content view at this point.
        TextView TextoResolucion = (TextView) findViewById(R.id.txt);

        //Recogemos la respuesta y los puntos
        // The caller must supply "Respuesta" and "Puntos". A missing key reads as 0, which sends
        // the screen to the incorrect branch.
        Bundle b = getIntent().getExtras();
        final int Respuesta = b.getInt("Respuesta");
        // Puntos is the question step. The correct branch uses it unchanged for the ladder and the
        // saved score, while the wrong branch uses it minus one for saving and sharing.
        final int SecuenciaPreguntas = b.getInt("Puntos");

        // Built once and started from either save dialog, but only after a non-empty name has been
        // stored.
        final Intent Ranking1 = new Intent(this, Ranking.class);

        // create the advertisement
        mMadView = new MadvertiseView(Comprobacion.this);
        // The callbacks only log while D is true. onLoaded is the one that decides which of the
        // two ad views is visible.
        mMadView.setMadvertiseViewCallbackListener(new MadvertiseView.MadvertiseViewCallbackListener() {
            @Override
            public void onError(Exception exception) {
                if (D) Log.e("com.madvertise", "error: onError");
            }

            @Override
            public void onIllegalHttpStatusCode(int statusCode, String data) {
                if (D) Log.e("com.madvertise", "error: onIllegalHttpStatusCode");
            }

            @Override
            public void onLoaded(boolean adAvailable, MadvertiseView madVertiseView) {
                // When an ad loaded, the banner is set to GONE, so it also gives up its space, and
                // this view is shown. Otherwise only this view is hidden and the banner stays as
                // it was. adView is dereferenced here, so this path depends on mostrarPublicidad
                // having run.
                if (adAvailable == true) {
                    if (D) Log.i("com.madvertise", "Ad available and loaded.");

                    if (adView.getVisibility() == View.VISIBLE) {
                        adView.setVisibility(View.GONE);
                    }
                    mMadView.setVisibility(View.VISIBLE);
                } else {
                    mMadView.setVisibility(View.GONE);
                }
            }

            // This callback and the two below do nothing on this screen.
            @Override
            public void onAdClicked() {
                // ad clicked. starting the target application...
            }

            @Override
            public void onApplicationResume() {
                // target application closed. resuming your application.
            }

            @Override
            public void onApplicationPause() {
                // starting the target application...
            }
        });

        // Creates the banner, places it in the comprobaciones layout and requests an ad. It also
        // assigns adView, which the onLoaded callback above reads.
        mostrarPublicidad(true);

        // Pauses the calling thread for three seconds before the buttons get their listeners. If
        // the sleep is interrupted, the stack trace is printed and setup carries on.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //Opción una vez se haya contestado la pregunta correctamente
        if (Respuesta > 0) {
            // Any positive Respuesta takes this branch. Zero, a negative value or a missing extra
            // go to the else branch.
            final Button Retirarse = (Button) findViewById(R.id.botonRetirarse);
            final Button Siguiente = (Button) findViewById(R.id.botonSiguiente);

            // Both buttons get the same colormenu drawable as their background.
            Retirarse.setBackgroundDrawable(getResources().getDrawable(R.drawable.colormenu));
            Siguiente.setBackgroundDrawable(getResources().getDrawable(R.drawable.colormenu));

            //Marcador de puntuación en función de la respuesta correcta
            String TextoPrincipal = getMarcador(SecuenciaPreguntas);

            //Opcion cuando se desee guardar el ranking del juego
            Retirarse.setOnClickListener(new OnClickListener() {
                // Each tap opens the save dialog. Ok and Cancel both mark the game as withdrawn
                // through Pantalla and close this screen; only Ok with a non-empty name saves
                // anything.
                @Override
                public void onClick(View v) {
                    // The same builder and EditText are reused on every tap, so the Ok handler
                    // always reads the text from this one input. A dialog dismissed with back
                    // still holds it, so it is taken out of that dialog first.
                    if (input.getParent() != null)
                        ((ViewGroup) input.getParent()).removeView(input);
                    // The handlers are set again on every tap. A builder keeps only the latest
                    // positive and negative button, so repeated taps do not stack listeners.
                    alert.setView(input);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The score stored is Puntos unchanged, so Puntos 7 saves 7. An empty
                            // name skips the save and the Ranking screen but still withdraws and
                            // closes.
                            String Nombre = input.getText().toString();
                            //Si el nombre del usuario no está vacío salva el nombre
                            if (!Nombre.equals("")) {
                                // open and close bracket the single insert, so the database is
                                // opened only for this one write.
                                db.open();
                                db.setRanking(Nombre, SecuenciaPreguntas);
                                db.close();
                                // The sound is freed before the Ranking screen starts. On the
                                // empty-name path it is left for onDestroy instead.
                                resetMP();
                                startActivity(Ranking1);
                            }
                            // Set whether or not a name was saved, and before finish, so the flag
                            // is in place when this screen closes.
                            Pantalla.setRetirarse(1);
                            finish();
                        }
                    });

                    // Cancel also withdraws: it frees the sound, sets the same Pantalla flag as Ok
                    // and closes, without saving anything.
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            resetMP();
                            Pantalla.setRetirarse(1);
                            finish();
                        }
                    });
                    // show creates a new dialog from the builder on each tap, holding the input
                    // that was moved into it above.
                    alert.show();
                }
            });

            //Opcion cuando se desea seguir jugando
            Siguiente.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ranking player is freed before its field is replaced by the new sound.
                    // The new player is stopped and released by resetMP in onDestroy after finish.
                    resetMP();
                    mp = MediaPlayer.create(Comprobacion.this, R.raw.fallo);
                    mp.setVolume(5, 5);
                    // Uses the same sound check as onCreate, so with sound off this player is
                    // created but never started.
                    if(Home.getSonido()==1) mp.start();
                    finish();
                }
            });
        }
        //Opción incorrecto
        else {
            TextoResolucion.setText("Incorrecto");
            // Every findViewById after this line searches the gameover layout, not comprobaciones.
            setContentView(R.layout.gameover);
            Button Cerrar = (Button) findViewById(R.id.Boton);
            Cerrar.setBackgroundDrawable(getResources().getDrawable(R.drawable.colormenu));

            Button inputRanking = (Button) findViewById(R.id.BotonRanking);
            inputRanking.setBackgroundDrawable(getResources().getDrawable(R.drawable.colormenu));

            Button shareResults = (Button) findViewById(R.id.shareResults);
            shareResults.setBackgroundDrawable(getResources().getDrawable(R.drawable.colormenu));

            // This button keeps its layout background; its handler opens a store page.
            Button fcbarca = (Button) findViewById(R.id.fcbarcelona);

            // The save button is hidden for steps of 1 or less, so the Puntos minus one saved
            // below is at least 1 whenever it can be tapped. For example, Puntos 1 would save 0.
            // INVISIBLE keeps the button's space in the layout.
            if (SecuenciaPreguntas <= 1) {
                inputRanking.setVisibility(Button.INVISIBLE);
            }

            Cerrar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close frees the sound and ends the screen with nothing saved and no Pantalla
                    // flag set.
                    resetMP();
                    finish();
                }
            });

            // Same reuse of the input as on the correct-answer path. In this branch only an Ok
            // button is set on the shared builder, Pantalla is not touched, and the sound is left
            // for onDestroy.
            inputRanking.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (input.getParent() != null)
                        ((ViewGroup) input.getParent()).removeView(input);
                    alert.setView(input);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String Nombre = input.getText().toString();
                            if (!Nombre.equals("")) {
                                db.open();
                                // Stores Puntos minus one: Puntos 6 stores 5. The withdraw path,
                                // by contrast, stores Puntos unchanged.
                                db.setRanking(Nombre, SecuenciaPreguntas - 1);
                                db.close();
                                startActivity(Ranking1);
                            }
                            // Closes whether or not a name was entered, so an empty name simply
                            // ends the screen.
                            finish();
                        }
                    });
                    alert.show();
                }
            });

            //Opción para compartir los resultados
            shareResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Picks Spanish text when the default language code is "es", and English
                    // otherwise. Both texts report Puntos minus one and the amount getMoney gives
                    // for it: Puntos 5 gives question 4 and 2.000$. With Puntos 1 the step is 0,
                    // and getMoney adds no amount.
                    if (Locale.getDefault().getLanguage().equals("es")) {

                        Social.share(Comprobacion.this, "Mis resultados en Cultura General Trivia Quiz (Android)",
                                      "He llegado hasta la pregunta número: "+(SecuenciaPreguntas - 1)+
                                      " y he acomulado: "+getMoney(SecuenciaPreguntas - 1)+
                                      " en total ¿Puedes superarme? by Cultura General Trivia Quiz (Android)");
                    } else {
                        Social.share(Comprobacion.this, "My results in General Knowledge Trivia Quiz (Android)",
                                     "I have come to the question number: "+(SecuenciaPreguntas - 1)+
                                     " and I managed "+getMoney(SecuenciaPreguntas - 1)+"  ¿Can you beat me? by General Knowledge Trivia Quiz (Android)");
                    }
                }
            });

            fcbarca.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a store details page for the fixed package id through an ACTION_VIEW
                    // intent. startActivity throws ActivityNotFoundException if no installed app
                    // handles market URIs.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.example.words"));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * With true, builds a banner-size AdView, adds it to the EspacioPublicidad RelativeLayout of
     * the current content view and requests an ad; with false it does nothing. It needs the
     * comprobaciones layout to be set already. Each call with true adds another banner and
     * replaces the adView field.
     */
    private void mostrarPublicidad(boolean mostrar) {
        if (mostrar == true) {
            adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

            RelativeLayout layout = (RelativeLayout) findViewById(R.id.EspacioPublicidad);

            layout.addView(adView);

            AdRequest request = new AdRequest();

            // The request is sent as built, with nothing added to it.
            adView.loadAd(request);
        }
    }

    /**
     * Colors the prize ladder for step idSecuencia, from 1 to 15. Rungs 1 to n get the
     * boton_verd_sinfondo background, rung n+1 gets boton_press_sinbordes, and all these rungs get
     * black text. For example, 3 marks A100, A500 and A1000 and gives A2000 the press drawable.
     * Any other value matches no case and leaves the ladder untouched. Rung n's text is copied
     * into MarcadorFinal, and the method returns an empty string for every input.
     */
    private String getMarcador(int idSecuencia) {
        String MarcadorFinal = "";

        // All fifteen rungs are looked up in the comprobaciones layout, so this must run while
        // that layout is the content view.
        TextView A100 = (TextView) findViewById(R.id.A100);
        TextView A500 = (TextView) findViewById(R.id.A500);
        TextView A1000 = (TextView) findViewById(R.id.A1000);
        TextView A2000 = (TextView) findViewById(R.id.A2000);
        TextView A3000 = (TextView) findViewById(R.id.A3000);
        TextView A5000 = (TextView) findViewById(R.id.A5000);
        TextView A7000 = (TextView) findViewById(R.id.A7000);
        TextView A10000 = (TextView) findViewById(R.id.A10000);
        TextView A15000 = (TextView) findViewById(R.id.A15000);
        TextView A25000 = (TextView) findViewById(R.id.A25000);
        TextView A50000 = (TextView) findViewById(R.id.A50000);
        TextView A100000 = (TextView) findViewById(R.id.A100000);
        TextView A250000 = (TextView) findViewById(R.id.A250000);
        TextView A500000 = (TextView) findViewById(R.id.A500000);
        TextView A1000000 = (TextView) findViewById(R.id.A1000000);

        switch (idSecuencia) {
            // Step 1 marks only A100, and A500 gets the press drawable; MarcadorFinal takes A100's
            // text.
            case 1:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A100.getText();
                break;
            case 2:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A500.getText();
                break;
            case 3:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A1000.getText();
                break;
            case 4:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A2000.getText();
                break;
            case 5:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A3000.getText();
                break;
            case 6:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A5000.getText();
                break;
            case 7:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A7000.getText();
                break;
            // Step 8 marks A100 through A10000, and A15000 gets the press drawable; MarcadorFinal
            // takes A10000's text.
            case 8:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A10000.getText();
                break;
            case 9:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A25000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                // These text-color setters list A10000 before A7000. All of them set black, so
                // their order does not change the result.
                A10000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                A25000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A15000.getText();
                break;
            case 10:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A25000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A50000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                A25000.setTextColor(Color.BLACK);
                A50000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A25000.getText();
                break;
            case 11:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A25000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A50000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A100000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                A25000.setTextColor(Color.BLACK);
                A50000.setTextColor(Color.BLACK);
                A100000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A50000.getText();
                break;
            case 12:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A25000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A50000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A100000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A250000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                A25000.setTextColor(Color.BLACK);
                A50000.setTextColor(Color.BLACK);
                A100000.setTextColor(Color.BLACK);
                A250000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A100000.getText();
                break;
            case 13:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A25000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A50000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A100000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A250000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                A25000.setTextColor(Color.BLACK);
                A50000.setTextColor(Color.BLACK);
                A100000.setTextColor(Color.BLACK);
                A250000.setTextColor(Color.BLACK);
                A500000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A250000.getText();
                break;
            case 14:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A25000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A50000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A100000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A250000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000000.setBackgroundResource(R.drawable.boton_press_sinbordes);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                A25000.setTextColor(Color.BLACK);
                A50000.setTextColor(Color.BLACK);
                A100000.setTextColor(Color.BLACK);
                A250000.setTextColor(Color.BLACK);
                A500000.setTextColor(Color.BLACK);
                A1000000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A500000.getText();
                break;
            // Step 15 has no rung after the last one, so all fifteen get the marked drawable and
            // none gets the press drawable.
            case 15:
                A100.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A2000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A3000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A5000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A7000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A10000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A15000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A25000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A50000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A100000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A250000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A500000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A1000000.setBackgroundResource(R.drawable.boton_verd_sinfondo);
                A100.setTextColor(Color.BLACK);
                A500.setTextColor(Color.BLACK);
                A1000.setTextColor(Color.BLACK);
                A2000.setTextColor(Color.BLACK);
                A3000.setTextColor(Color.BLACK);
                A5000.setTextColor(Color.BLACK);
                A7000.setTextColor(Color.BLACK);
                A10000.setTextColor(Color.BLACK);
                A15000.setTextColor(Color.BLACK);
                A25000.setTextColor(Color.BLACK);
                A50000.setTextColor(Color.BLACK);
                A100000.setTextColor(Color.BLACK);
                A250000.setTextColor(Color.BLACK);
                A500000.setTextColor(Color.BLACK);
                A1000000.setTextColor(Color.BLACK);
                MarcadorFinal = (String) A1000000.getText();
                break;
        }
        return "";
    }

    /**
     * Maps a step from 1 to 15 to its prize text, written with dots as thousands separators and a
     * trailing dollar sign. Any other value, including 0 from a step-1 share, returns the empty
     * string it starts with. For example, 10 gives 25.000$.
     */
    private String getMoney(int idSecuencia) {
        String MarcadorFinal = "";

        switch (idSecuencia) {
            case 1:
                // This is the only amount whose text ends with a space after the dollar sign.
                MarcadorFinal = "100$ ";
                break;
            case 2:
                MarcadorFinal = "500$";
                break;
            case 3:
                MarcadorFinal = "1.000$";
                break;
            case 4:
                MarcadorFinal = "2.000$";
                break;
            case 5:
                MarcadorFinal = "3.000$";
                break;
            case 6:
                MarcadorFinal = "5.000$";
                break;
            case 7:
                MarcadorFinal = "7.000$";
                break;
            case 8:
                MarcadorFinal = "10.000$";
                break;
            case 9:
                MarcadorFinal = "15.000$";
                break;
            case 10:
                MarcadorFinal = "25.000$";
                break;
            case 11:
                MarcadorFinal = "50.000$";
                break;
            case 12:
                MarcadorFinal = "100.000$";
                break;
            case 13:
                MarcadorFinal = "250.000$";
                break;
            case 14:
                MarcadorFinal = "500.000$";
                break;
            case 15:
                MarcadorFinal = "1.000.000$";
                break;
        }
        // When no case matched, the initial empty value reaches this return unchanged.
        return MarcadorFinal;
    }
}
