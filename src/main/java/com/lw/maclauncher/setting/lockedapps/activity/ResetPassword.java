/*
 * Asks the user to answer the stored security question and, on a match, opens
 * ResetPasswordLockScreen. onCreate calls loadSettings first for theme, sizes and language, then
 * stacks a top bar, an icon header, help text, a numeric answer field, a hidden hint line and a
 * confirm button in one vertical layout. The confirm handler compares the typed answer with
 * SAVED_SECURITY_ANS in the launcher preferences. A wrong answer reveals the hint line, and
 * tapping it shows the first character of the stored answer.
 */
package com.lw.maclauncher.setting.lockedapps.activity;

import res.DrawableIds;
import res.DrawableRes;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class ResetPassword extends Activity
{
	private Context context;
	private Activity activity;
	/**
	 * Pixel metrics from the display, used by every layout helper below.
	 */
	private static int screenWidth, screenHeight, margin;
	private String backgroundColor, textColor, iconColor, dividerColor;
	private Typeface typeface;
	private SharedPreferences prefs;
	private EditText answerInput;
	private TextView hintView;
	private int fontSize;
	boolean darkTheme;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView because it calls requestWindowFeature.
		loadSettings();
		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(lp);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.parseColor("#" + backgroundColor));
		setContentView(container);
		
		addTopBar(context,container);
		container.addView(createHeader(context));
		
		TextView setPasswordLabel = new TextView(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		setPasswordLabel.setLayoutParams(lp2);
		lp2.setMargins(margin, margin*2, margin, margin);
		setPasswordLabel.setText(context.getResources().getString(StringRes.setPasswordLabel));
		LauncherUtils.styleTextView(setPasswordLabel, 14, fontSize, textColor, typeface, 0);
		
		TextView passwordHelpText = new TextView(context);
		passwordHelpText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		passwordHelpText.setText(context.getResources().getString(StringRes.passwordHelp));
		// Indented three margins on the left (54 px at 1080 width), with one and a half margins
		// below.
		passwordHelpText.setPadding(margin*3, margin, margin, margin*3/2);
		container.addView(passwordHelpText);
		LauncherUtils.styleTextView(passwordHelpText, 14, fontSize, textColor, typeface, 0);
		
		TextView label = new TextView(context);
		LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelLp.setMargins(margin, margin*5/2, margin, margin);
		label.setLayoutParams(labelLp);
		label.setText(context.getResources().getString(StringRes.answerLabel));
		LauncherUtils.styleTextView(label, 14, fontSize, textColor, typeface, 0);

		// Set 90% wide and shifted 5% right, so the field is centred: at 1080 px it is 972 wide
		// with 54 px on each side.
		LinearLayout.LayoutParams answerLp = new LinearLayout.LayoutParams(screenWidth*90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
		answerInput = new EditText(context);
		answerInput.setPadding(margin, margin, margin, margin);
		answerInput.setLayoutParams(answerLp);
		answerInput.setX(screenWidth*5/100);
		answerInput.setHint(context.getResources().getString(StringRes.answerHint));
		answerInput.setHintTextColor(Color.GRAY);
		// Numeric keyboard for the answer; the check below still compares the text as a string.
		answerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		container.addView(answerInput);
		LauncherUtils.styleTextView(answerInput, 14, fontSize, textColor, typeface, 0);
		LauncherUtils.setRoundedBackground(answerInput, "00000000", textColor, 2, 10);

		hintView = new TextView(context);
		LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		hintView.setLayoutParams(hintLp);
		hintView.setText(context.getResources().getString(StringRes.showHint));
		// Hidden until a wrong answer; its click handler swaps the prompt for the hint.
		hintView.setVisibility(View.GONE);
		hintView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		container.addView(hintView);
		LauncherUtils.styleTextView(hintView, 14, fontSize, textColor, typeface, 0);
		hintView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Reads the stored answer on each tap and shows only its first character after the
				// prefix; an answer of 1234 gives the prefix followed by 1.
				String ans = prefs.getString("SAVED_SECURITY_ANS", "none");
				hintView.setText(context.getResources().getString(StringRes.hintPrefix) + " " + ans.charAt(0));
			}
		});

		LinearLayout buttonsLayout = new LinearLayout(context);
		// Row height is screenWidth/6 (180 px at 1080), and children align to the right edge.
		buttonsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth/6));
		buttonsLayout.setPadding(margin, margin*3/2, margin*3, margin);
		container.addView(buttonsLayout);
		buttonsLayout.setGravity(Gravity.RIGHT);
		LinearLayout.LayoutParams cancelBtnLp = new LinearLayout.LayoutParams(screenWidth/3, LinearLayout.LayoutParams.MATCH_PARENT);
		TextView cancelBtn = new TextView(context);
		cancelBtn.setLayoutParams(cancelBtnLp);

		TextView confirmBtn = new TextView(context);
		// Horizontal padding comes from the screen height: 2400/25 gives 96 px on each side.
		confirmBtn.setPadding(screenHeight/25, margin*2, screenHeight/25, margin*2);
		confirmBtn.setText(context.getResources().getString(StringRes.confirm));
		buttonsLayout.addView(confirmBtn);
		LauncherUtils.setRoundedBackground(confirmBtn, "00000000", textColor, 2, 10);
		LauncherUtils.styleTextView(confirmBtn, 14, fontSize, textColor, typeface, 0);
		confirmBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
				   String ans = prefs.getString("SAVED_SECURITY_ANS", "none");
				   String enteredAns = answerInput.getText().toString();
				   // Case-insensitive string match; when no answer is stored, the expected text is
				   // the literal none.
				   if(ans.equalsIgnoreCase(enteredAns))
				   {
					   // finish() before startActivity takes this screen out of the back stack, so
					   // back from the reset lock screen does not return here.
					   finish();
					   Intent intent = new Intent(ResetPassword.this, ResetPasswordLockScreen.class);
					   startActivity(intent);
				   }
					else
					{
						// On a mismatch the field keeps its text, the hint line appears and a long
						// toast reports the wrong answer.
						hintView.setVisibility(View.VISIBLE);
						Toast.makeText(ResetPassword.this, getResources().getString(StringRes.wrongAnswer), Toast.LENGTH_LONG).show();
					}
				}
			});
	
	}
	/**
	 * Uses the same preference file and theme palette as LockedAppsActivity. It also applies the
	 * saved language here, before any strings are read for the views.
	 */
	private void loadSettings()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		context = this;
		prefs = getSharedPreferences("com.lw.maclauncher", MODE_PRIVATE);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// These are static fields, so all instances share the last values measured.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		margin = screenWidth/60;
		String selectedTypeface = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
		typeface = Typeface.createFromAsset(getAssets(), selectedTypeface);
		fontSize = prefs.getInt("FONT_SIZE", 10);
		LauncherUtils.applySavedLanguage(activity, prefs);
		boolean isDarkTheme = prefs.getBoolean(LauncherState.DARK_THEME, false);
		if(isDarkTheme)
		{
			backgroundColor = "000000";
			textColor = "FFFFFF";
			iconColor = "D3D3D3";
			dividerColor = "282828";
			darkTheme = true;
		}
		else
		{
			backgroundColor = "FFFFFF";
			textColor = "000000";
			iconColor = "000000";
			dividerColor = "E8E8E8";
			darkTheme = false;
		}
		
		int currentApiVersion = Build.VERSION.SDK_INT;
	    int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
 
	    // Dark bar icons are requested only for the light theme; the navigation bar flag is set
	    // only on Android O and later.
	    if(!darkTheme)
		{
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
	        if(currentApiVersion >= Build.VERSION_CODES.O)
				flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
	    }
		activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
		activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
	}
	
	/**
	 * Builds a header a quarter of the screen tall that centres a circular icon with a message
	 * below it. At 1080 px width the circle is 216 px, the icon padding is 4 px and the message
	 * sits 36 px below the circle.
	 */
	private LinearLayout createHeader(Context context)
	{
		LinearLayout headerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/4);
		headerLayout.setLayoutParams(headerLp);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		headerLayout.setBackgroundColor(Color.TRANSPARENT);
		
		int circleSize = screenWidth/5;
		int padding = screenWidth/90;
		RelativeLayout circleLayout = new RelativeLayout(context);
		circleLayout.setLayoutParams(new RelativeLayout.LayoutParams(circleSize, circleSize));
		headerLayout.addView(circleLayout);

		ImageView icon = new ImageView(context);
		RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(circleSize, circleSize);
		icon.setLayoutParams(iconLp);
		iconLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		icon.setPadding(padding/3, padding/3, padding/3, padding/3);
		icon.setImageDrawable(context.getResources().getDrawable(DrawableRes.headerIcon));
		circleLayout.addView(icon);
		
		// Styles the circle container with a transparent colour, the text colour and
		// screenWidth/100 (10 px at 1080).
		LauncherUtils.setCircleBackgroundForGroup(circleLayout, "00000000", textColor, screenWidth/100);
		
		TextView dataWipedLabel = new TextView(context);
		RelativeLayout.LayoutParams dataWipedLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dataWipedLabel.setLayoutParams(dataWipedLp);
		dataWipedLp.setMargins(0, padding*3, 0, 0);
		dataWipedLabel.setText(StringRes.headerMessage);
		LauncherUtils.styleTextView(dataWipedLabel, 18, fontSize, textColor, typeface, 0);
		headerLayout.addView(dataWipedLabel);
		return headerLayout;
	}
	
	/**
	 * The back icon only finishes this screen; nothing typed is kept.
	 */
	private void addTopBar(Context context, LinearLayout container)
	{
		int rowHeight = screenWidth/8;
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, rowHeight);
		row.setLayoutParams(lp);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(Color.parseColor("#" + backgroundColor));
		container.addView(row);
		int padding = rowHeight/4;
		ImageView backIcon = new ImageView(context);
		LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(rowHeight, rowHeight);
		backIcon.setLayoutParams(backLp);
		backIcon.setPadding(padding, padding, padding, padding);
		backIcon.setImageResource(DrawableIds.back);
		backIcon.setColorFilter(Color.parseColor("#" + iconColor));
		row.addView(backIcon);
		backIcon.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					activity.finish();
				}
			});
		
		TextView text = new TextView(context);
		// Weight 1 with a right margin of one row height lets the title fill the space after the
		// back icon while leaving an icon-sized gap at the right.
		LinearLayout.LayoutParams ll2Lp = new LinearLayout.LayoutParams(screenWidth, rowHeight, 1);
		ll2Lp.setMargins(0,0,rowHeight,0);
		text.setLayoutParams(ll2Lp);
		text.setText(StringRes.resetPasswordTitle);
		LauncherUtils.styleTextView(text, 18, fontSize, textColor, typeface, 1);
		text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		row.addView(text);
		addDivider(container,context);
	}
		
	/**
	 * A 1 px line in the theme's divider colour, placed under the top bar.
	 */
	private void addDivider(LinearLayout container, Context context)
	{
		RelativeLayout divider = new RelativeLayout(context);
		RelativeLayout.LayoutParams lpDivider = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		divider.setLayoutParams(lpDivider);
		divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
		container.addView(divider);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Applied again on every resume, in addition to the call in loadSettings.
		LauncherUtils.applySavedLanguage(activity, prefs);
	}
}
