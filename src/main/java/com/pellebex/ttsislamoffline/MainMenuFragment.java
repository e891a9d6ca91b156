/*
 * Builds the main menu screen from saved preferences: it records the display size, shows the
 * stored score, level and points, sets fonts and animates the logo image. The start button puts a
 * GameFragment in the container and pushes it onto the back stack. The settings button adds a
 * ResultDialogFragment with code "pengaturan", and that dialog reports back through onAction,
 * which opens a new dialog chosen by the code it receives. The fragment relies on its host being a
 * MainActivity, which supplies settings, ad state and a click tracker.
 */
package com.pellebex.ttsislamoffline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Implements OnDialogActionListener so that each ResultDialogFragment created here can call
 * onAction on this fragment.
 */
public class MainMenuFragment extends Fragment implements ResultDialogFragment.OnDialogActionListener {
	private TextView titleText, pointText, scoreText, levelText, headerText, bottomText;
	private Button startButton, settingsButton, exitButton;
	private ImageView ttsImage;
	/**
	 * Holds the most recently created dialog; each settings click and each onAction call replaces
	 * it with a new instance.
	 */
	private ResultDialogFragment resetDialog;
	private FragmentManager fragmentManager;
	private AppPrefs prefs;
	/**
	 * Score and level are read from prefs in onCreateView, with defaults of 0 and 1.
	 */
	private int score;
	private int level;

	public MainMenuFragment() {
		super();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.fragment_utama, container, false);

		((MainActivity)getActivity()).setBackStackCount(0);
		// The banner is hidden only while no ad has loaded. Each cast here requires getActivity() to be a
		// MainActivity.
		if(! ((MainActivity)getActivity()).isAdLoaded()){
			((MainActivity)getActivity()).hideBanner();
		}
		
		SoundPlayer soundplayer = new SoundPlayer(getActivity());
		prefs = ((MainActivity) getActivity()).settings;

		// The width and height are saved as strings, so a width of 1080 is stored as "1080" under
		// the key "screen_widht".
		Display dpy = getActivity().getWindowManager().getDefaultDisplay();
		int width = dpy.getWidth();
		int height = dpy.getHeight();
		prefs.putString("screen_widht", ""+width);
		prefs.putString("screen_height", ""+height);

		startButton = (Button) v.findViewById(R.id.btn_mulai);
		settingsButton = (Button) v.findViewById(R.id.btn_setting);
		exitButton = (Button) v.findViewById(R.id.btn_keluar);
		titleText = (TextView) v.findViewById(R.id.jdroid);
		ttsImage = (ImageView) v.findViewById(R.id.imageTts);
		pointText = (TextView) v.findViewById(R.id.textPoint);
		scoreText = (TextView) v.findViewById(R.id.textskor);
		levelText = (TextView) v.findViewById(R.id.textlevel);
		headerText = (TextView) v.findViewById(R.id.textView);
		headerText.setTypeface(FontLoader.loadFont(getActivity(), "ComicNeue-Bold"));
		bottomText = (TextView) v.findViewById(R.id.tvb);
		bottomText.setTypeface(FontLoader.loadFont(getActivity(), "ComicNeue-Bold"));
		
		score = prefs.getInt("skors", 0);
		level = prefs.getInt("level", 1);

		scoreText.setText(""+score);
		levelText.setText(""+level);
		// Points are read only for display and are not cached in a field; the default is 100.
		pointText.setText(""+prefs.getInt("point", 100));

		startButton.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
		settingsButton.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
		exitButton.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
		titleText.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));

		// The same anim_masuk resource is also used as the enter animation for the dialogs.
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_masuk);
		ttsImage.startAnimation(anim);
		
		startButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						((MainActivity)getActivity()).tracker.playClick();
						GameFragment gameFragment = new GameFragment();
						// Because the transaction replaces the fragment and adds it to the back
						// stack, pressing back returns to this menu.
						FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();  
						fragmentTransaction.replace(R.id.fragment_container, gameFragment);
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();
					}
				});

		settingsButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						((MainActivity)getActivity()).tracker.playClick();
						// The dialog chooses its content from the "kode" argument, which must be
						// set before the transaction commits.
						resetDialog = new ResultDialogFragment();
						resetDialog.setListener(MainMenuFragment.this);
						Bundle bundle = new Bundle();
						bundle.putString("kode", "pengaturan");
						resetDialog.setArguments(bundle);
						fragmentManager = getFragmentManager();
						FragmentTransaction transaksi = fragmentManager.beginTransaction();
						transaksi.setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar);
						// The dialog is added with no container, under the tag "dialogFragment".
						transaksi.add(resetDialog, "dialogFragment");
						transaksi.show(resetDialog);
						transaksi.commit();
					}
				});
		
		exitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	
						((MainActivity)getActivity()).tracker.playClick();
						getActivity().finish();
				}
			});
		
		return v;
	}

	@Override
	public void onAction(String code) {

		resetDialog = new ResultDialogFragment();
		resetDialog.setListener(this);
		Bundle bundle = new Bundle();
		
		if(code == "yakinDiReset"){
			// Only the reset confirmation gets setCancelable(false).
			resetDialog.setCancelable(false);
			code = "yakinDiReset";
		}else if(code == "batal"){
			code = "pengaturan";
		}else{
			code = null;
		}

		bundle.putString("kode", code);
		resetDialog.setArguments(bundle);
		fragmentManager = getFragmentManager();
		FragmentTransaction transaksi = fragmentManager.beginTransaction();
		transaksi.setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar);
		transaksi.add(resetDialog, "dialogFragment");
		transaksi.show(resetDialog);
		transaksi.commit();
	}

}
