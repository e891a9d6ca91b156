/*
 * Shows one dialog layout in several modes, picked by the "kode" argument in onCreateView: help,
 * success, settings, continue, finished, reset and rating. Each bind method fills either the
 * shared buttons and texts or a mode's own widgets, and wires clicks that write to the activity's
 * AppPrefs, change MainActivity points, or report a code string through OnDialogActionListener for
 * the host to act on. The success mode closes itself after four seconds through a CountDownTimer
 * that onDestroyView cancels. The host must supply the arguments bundle and should call
 * setListener before showing, and the activity must be a MainActivity.
 */
package com.pellebex.ttsislamoffline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ResultDialogFragment extends DialogFragment {

	/**
	 * Receives the code strings the dialog reports, such as "berhasil", "loadFragment", "rate",
	 * "bantuan_true", "yakinDiReset" and "batal"; what they mean is left to the listener.
	 */
	public interface OnDialogActionListener {
		void onAction(String foo);
	}

	private OnDialogActionListener listener;

	/**
	 * Mode containers that are only toggled. The berhasil, pengaturan and rating modes show their
	 * own container and hide helpLayout; every other mode keeps the layout's default visibility.
	 */
	private RelativeLayout successLayout, ratingLayout, helpLayout, settingsLayout;
	/**
	 * Bound in onCreateView to btn1 to btn3 and txt1 to txt3. bindRatingView later points
	 * primaryButton, secondaryButton and titleText at the rating layout's own widgets instead.
	 */
	private Button primaryButton;
	private Button secondaryButton;
	private Button tertiaryButton;
	private TextView titleText;
	private TextView messageText;
	private TextView detailText;
	private String dialogType;
	private ImageView resultImage;
	
	//rating
	private RatingBar ratingBar;
	/**
	 * Holds the last value the rating bar reported, and stays 0 until the bar's callback first
	 * fires.
	 */
	private float selectedRating;
	
	//auto close untuk dialog berhasil
	private CountDownTimer autoCloseTimer = new CountDownTimer(4000, 1000){
		// Runs four seconds after startAutoClose and does nothing on each tick. It reports
		// "berhasil" before dismissing.
		public void onFinish() {
			listener.onAction("berhasil");
			getDialog().dismiss();
		}
		@Override
		public void onTick(long millisUntilFinished) {
		}
	};
	
    private AppPrefs settings;
    /**
     * The point value kept if help is accepted, computed in bindHelpView.
     */
    private int helpCost = 0;
    private void bindFinishedView(View v) {
        // Game-over mode: shows the result image, hides the second button and the message, and
        // makes the first button return to the main menu.
        resultImage = (ImageView) v.findViewById(R.id.imageView);
        resultImage.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        titleText.setText(getActivity().getString(R.string.game_over));
        detailText.setText(getActivity().getString(R.string.descrip_game_over));

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();

                final MainMenuFragment frag;
                frag = new MainMenuFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, frag);
                // commitAllowingStateLoss keeps the replacement from throwing if the activity
                // state has already been saved. The dialog is dismissed only after the transaction
                // is queued.
                transaction.commitAllowingStateLoss();
                getDialog().dismiss();
            }
        });
    }

    private void startAutoClose() {
        // Starts the countdown and plays the winner sound together; only the berhasil mode calls
        // this.
        autoCloseTimer.start();
        ((MainActivity) getActivity()).tracker.playWinner();
    }

    /**
     * The view goes when the dialog closes or the activity is destroyed; the timer must not fire
     * after that.
     */
    @Override
    public void onDestroyView() {
        autoCloseTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Working copies of the two font sizes. The plus and minus buttons change only these, and the
     * stored values change only on save.
     */
    private Integer boxFontSize = 20;
    private Integer hintFontSize = 16;
    private Button saveButton, resetButton, plusButton, plusButton2, minusButton, minusButton2;
    private TextView boxSizeText, hintSizeText, settingsTitle;
    private void bindContinueView(View v) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the message is 40sp and the detail 20sp. Every
        // setTextSize call in this class uses the same unit.
        messageText.setTextSize(2, 40);
        detailText.setTextSize(2, 20);

        // tombol ketiga (rate us) muncul
        tertiaryButton.setVisibility(View.VISIBLE);

        // parse poin yang tersimpan di settings
        int poin = Integer.valueOf(settings.getInt("point", 100));

        // parse points yang tersimpan di MainActivity
        MainActivity a = (MainActivity) getActivity();
        // A stored point value below 100, e.g. 25 after accepting help, is copied into the
        // activity and shown as "+25". Otherwise the activity's value wins: stored 100 with
        // activity 60 shows "+60".
        if(poin < 100) {
            a.setPoints(poin);
        } else {
            if(poin != a.getPoints()) {
                poin = ((MainActivity) getActivity()).getPoints();
            }
        }

        titleText.setText("Kamu berhasill !");
        messageText.setText("+" + poin);
        // The score is read before resetScore below, so the dialog shows the value from before the
        // reset.
        detailText.setText("Score : " +
                Integer.valueOf(settings.getInt("skors", 100)));

        primaryButton.setText(getActivity().getString(R.string.lanjut));
        secondaryButton.setText(getActivity().getString(R.string.share));

        // Posted so it runs after layout, when getWidth returns the measured width: a 400 px
        // button becomes 198 px and loses its horizontal centering. removeRule needs API 17, hence
        // the NewApi suppression.
        secondaryButton.post(new Runnable()
        {
            @SuppressLint("NewApi")
            public void run()
            {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)secondaryButton.getLayoutParams();
                params.width = secondaryButton.getWidth() / 2 - 2;
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                secondaryButton.setLayoutParams(params);
            }
        });

        tertiaryButton.setText(getActivity().getString(R.string.rate_us));

        settings.resetScore();


        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();
                // Reports "loadFragment" and puts the activity's points back to the starting 100
                // before closing.
                listener.onAction("loadFragment");
                ((MainActivity) getActivity()).setPoints(100);
                getDialog().dismiss();
            }
        });


        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();
                // The store link is built from the running package name, so it follows whatever
                // package the app is installed under.
                String shareBody = "Maint TTS yuk. Daripada bengong mending ngasah otak ? dengan " +
                        "game TTS, Ayo Download gratis di sini https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, " Share Teka-Teki Silang (TTS) "));
            }
        });

        tertiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();
                listener.onAction("rate");
                getDialog().dismiss();
            }
        });
    }

    private void bindHelpView(View v) {
        secondaryButton.setText(getActivity().getString(R.string.batal));
        double filledCount = GameFragment.filledCount;
        double correctCount = GameFragment.correctCount;
        // The kept value is 100 divided by filledCount, times correctCount, truncated. With 20
        // filled and 5 correct it is 25, and the detail line shows 100 - 25 = 75 as the deduction.
        // With filledCount 0 the double math gives Infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        helpCost = (int) (100.0 / filledCount * correctCount);

        titleText.setText(getActivity().getString(R.string.minta_bantuan));

        // Html.fromHtml turns the font and bold tags into red bold spans, which is why the text is
        // set as SPANNABLE.
        messageText.setText(Html.fromHtml("Fitur ini berfungsi untuk membantu anda dalam menyelesaikan " +
                "permaitan TTS ini. Jawaban atau huruf yang salah akan berwarna <font color='red'><b>MERAH</b></font> dan disilang <font color='red'><b>(X)</b></font>."), TextView.BufferType.SPANNABLE);

        detailText.setText(getActivity().getString(R.string.point_dikurang) + (100 - helpCost) + ".");

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();
                // Accepting overwrites the stored point value with helpCost, sets the bantuan flag
                // and then reports "bantuan_true". bindContinueView reads this point value later.
                settings.putInt("point", helpCost);
                settings.putBoolean("bantuan", true);
                listener.onAction("bantuan_true");

                getDialog().dismiss();
            }
        });


        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();
                // Uses cancel rather than dismiss, so the dialog's cancel handling runs and
                // nothing is stored.
                getDialog().cancel();
            }
        });
    }

    private void bindSettingsView(View v) {
        saveButton = (Button) v.findViewById(R.id.btnSave);
        resetButton = (Button) v.findViewById(R.id.btnReset);
        plusButton = (Button) v.findViewById(R.id.btnPlus);
        plusButton2 = (Button) v.findViewById(R.id.btnPlus2);
        minusButton = (Button) v.findViewById(R.id.btnMinus);
        minusButton2 = (Button) v.findViewById(R.id.btnMinus2);

        boxSizeText = (TextView) v.findViewById(R.id.textAngka2);
        hintSizeText = (TextView) v.findViewById(R.id.textAngka4);
        settingsTitle = (TextView) v.findViewById(R.id.txtPengaturan);

        saveButton.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        boxSizeText.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        plusButton.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        plusButton2.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        minusButton.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        minusButton2.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        settingsTitle.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        hintSizeText.setTypeface(FontLoader.loadFont(getActivity(),
                "ComicNeue-Bold"));

        // Loads the saved sizes, defaulting to 20 and 16, and draws each number at its own size as
        // a preview.
        boxFontSize = settings.getInt("size_font_kotak", 20);
        hintFontSize = settings.getInt("size_font_petunjuk", 16);

        // setting size awal (preferences lama)
        boxSizeText.setText(""+boxFontSize);
        hintSizeText.setText(""+hintFontSize);
        boxSizeText.setTextSize(2, boxFontSize);
        hintSizeText.setTextSize(2, hintFontSize);

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click moves the value by one with no limit in either direction and redraws
                // the preview at the new size.
                boxFontSize++;
                boxSizeText.setTextSize(2, boxFontSize);
                boxSizeText.setText(""+ String.valueOf(boxFontSize));
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxFontSize--;
                boxSizeText.setTextSize(2, boxFontSize);
                boxSizeText.setText(""+String.valueOf(boxFontSize));
            }
        });


        plusButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintFontSize++;
                hintSizeText.setTextSize(2, hintFontSize);
                hintSizeText.setText(""+String.valueOf(hintFontSize));
            }
        });

        minusButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintFontSize--;
                hintSizeText.setTextSize(2, hintFontSize);
                hintSizeText.setText(""+String.valueOf(hintFontSize));
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();
                // Both sizes are written back only here; closing the dialog any other way discards
                // the changes.
                settings.putInt("size_font_kotak", boxFontSize);
                settings.putInt("size_font_petunjuk", hintFontSize);

                getDialog().dismiss();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset isn't done here: the dialog only reports "yakinDiReset" and closes,
                // leaving the host to act on it.
                listener.onAction("yakinDiReset");

                getDialog().dismiss();
            }
        });

    }

    /**
     * Must be set before the dialog is shown, or onCreateView installs a listener that ignores
     * every code.
     */
    public void setListener(OnDialogActionListener listener) {
		this.listener = listener;
	}

    /**
     * Swaps the shared primaryButton, secondaryButton and titleText references for the rating
     * layout's own widgets, so the click handlers below attach to those.
     */
    private void bindRatingView(View v) {
        ratingBar = (RatingBar) v.findViewById(R.id.rating);
        primaryButton = (Button) v.findViewById(R.id.btnRateMe);
        secondaryButton = (Button) v.findViewById(R.id.batalRate);
        titleText = (TextView) v.findViewById(R.id.txtRating);

        titleText.setTypeface(FontLoader.loadFont(getActivity(),
                "ComicNeue-Bold"));

        primaryButton.setTypeface(FontLoader.loadFont(getActivity(),
                "ComicNeue-Bold"));
        secondaryButton.setTypeface(FontLoader.loadFont(getActivity(),
                "ComicNeue-Bold"));

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Updated only by this callback, which also hears the stored rating shown below.
                selectedRating = rating;
            }
        });
        if(settings.getString("rate", "0") != "0") {
            ratingBar.setRating(Float.parseFloat(settings.getString("rate", "0")));
        }



        titleText.setText(getActivity().getString(R.string.descrip_rate));
        primaryButton.setText(getActivity().getString(R.string.thanks_rate));

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();

                // The rating is stored as float text, e.g. 4.0 becomes "4.0", which is the form
                // parseFloat reads back above. The store page for this package is then opened
                // through a market URI.
                settings.putString("rate", "" + selectedRating);
                listener.onAction("loadFragment");
                Log.i("rate", "" + selectedRating);

                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                getDialog().dismiss();
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining reports "berhasil", the same code the success timer sends.
                listener.onAction("berhasil");
                getDialog().cancel();
            }
        });

    }

    private void bindResetView(View v) {
        titleText.setVisibility(View.GONE);
        detailText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)messageText.getLayoutParams();
        // Converts 50 dp to pixels: at density 2.0 the message gets 100 px of height.
        params.height = (int) (50 * getActivity().getResources().getDisplayMetrics().density);
        messageText.setLayoutParams(params);
        messageText.setTypeface(FontLoader.loadFont(getActivity(),
                "dimbo"));
        messageText.setText(getActivity().getString(R.string.dialog_reset));
        messageText.setTextSize(2,32);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClick();
                // Confirming resets game data through AppPrefs directly and reports nothing; only
                // declining reports a code, "batal".
                settings.resetGame();
                getDialog().dismiss();
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction("batal");
                getDialog().cancel();
            }
        });
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View dialogView = inflater.inflate(R.layout.layout_dialog, container, false);

		// Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is a fully transparent
		// background, so only the inflated layout shows.
		getDialog().requestWindowFeature(1);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// Style 2 is DialogFragment.STYLE_NO_FRAME, applied with the platform base theme.
		setStyle(2, android.R.style.Theme);

        // The host must put a "kode" CharSequence in the arguments; without it this line throws a
        // NullPointerException.
        dialogType = getArguments().getCharSequence("kode").toString();

        successLayout = (RelativeLayout) dialogView.findViewById(R.id.berhasil);
        helpLayout = (RelativeLayout) dialogView.findViewById(R.id.minta_bantuan);
        settingsLayout = (RelativeLayout) dialogView.findViewById(R.id.pengaturan);
        ratingLayout = (RelativeLayout) dialogView.findViewById(R.id.ratingBar);

        // This is the same AppPrefs object the activity holds, so point, score and size values
        // written here go through the activity's settings.
        settings = ((MainActivity) getActivity()).settings;
        // A dialog that Android restores has lost the screen that set its listener, so it reports
        // to no one.
        if (listener == null) {
            listener = new OnDialogActionListener() {
                public void onAction(String code) {
                }
            };
        }

        if(dialogType != "pengaturan" || dialogType != "berhasil" || dialogType != "rating") {

            primaryButton = (Button) dialogView.findViewById(R.id.btn1);
            secondaryButton = (Button) dialogView.findViewById(R.id.btn2);
            tertiaryButton = (Button) dialogView.findViewById(R.id.btn3);

            titleText = (TextView) dialogView.findViewById(R.id.txt1);
            messageText = (TextView) dialogView.findViewById(R.id.txt2);
            detailText = (TextView) dialogView.findViewById(R.id.txt3);


            primaryButton.setTypeface(FontLoader.loadFont(getActivity(),
                    "dimbo"));
            secondaryButton.setTypeface(FontLoader.loadFont(getActivity(),
                    "dimbo"));
            tertiaryButton.setTypeface(FontLoader.loadFont(getActivity(),
                    "dimbo"));
            titleText.setTypeface(FontLoader.loadFont(getActivity(),
                    "dimbo"));

            messageText.setTypeface(FontLoader.loadFont(getActivity(),
                    "ComicNeue-Bold"));
            detailText.setTypeface(FontLoader.loadFont(getActivity(),
                    "ComicNeue-Bold"));
        }

        // Each branch binds one mode, and any unrecognised code cancels the dialog at once.
        if(dialogType.equals("bantuan")) {
            bindHelpView(dialogView);
        } else if(dialogType.equals("berhasil")) {
            successLayout.setVisibility(View.VISIBLE);
            helpLayout.setVisibility(View.GONE);
            startAutoClose();
        } else if(dialogType.equals("pengaturan")) {
            settingsLayout.setVisibility(View.VISIBLE);
            helpLayout.setVisibility(View.GONE);
            bindSettingsView(dialogView);
        } else if(dialogType.equals("lanjut")){
            ((MainActivity) getActivity()).showInterstitial(); // show ads interstitial
            // The interstitial is shown just before binding, so loadInterstitial must already have
            // run on the activity.
            bindContinueView(dialogView);
        } else if(dialogType.equals("selesai")) {
            bindFinishedView(dialogView);
        } else if(dialogType.equals("yakinDiReset")) {
            bindResetView(dialogView);
        } else if(dialogType.equals("rating")) {
            ratingLayout.setVisibility(View.VISIBLE);
            helpLayout.setVisibility(View.GONE);
            bindRatingView(dialogView);
        } else {
            getDialog().cancel();
        }

		return dialogView;
	}
}
