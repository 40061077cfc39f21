/*
 * Runs a word puzzle in which each round shows an acronym and the player rebuilds its meaning,
 * with some punctuation removed, by tapping fourteen shuffled letter tiles into up to ten answer
 * boxes. loadQuestion moves through parallel acronym and meaning arrays, deals the tiles and
 * resizes the boxes. The public View handlers then move letters between tiles and boxes, and
 * AnswerClick checks each completed entry. A saved coin score rises on correct answers and pays
 * for hints, while a separate session total goes to GameOverActivity once skips use up five lives.
 * The answered flag locks the board between a correct answer and the next loadQuestion.
 */
package com.daldabex.GuesstheAcronym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizActivity extends ActionBarActivity {
	
	//UI Elements
	private TextView questionText,
						 outputText1,outputText2,outputText3,outputText4,outputText5,outputText6,outputText7,outputText8,outputText9,outputText10,
						 inputText1,inputText2,inputText3,inputText4,inputText5,inputText6,inputText7,inputText8,inputText9,inputText10,inputText11,inputText12,inputText13,inputText14,
						 scoreText;
	private ImageView nextStageImage,correctImage,livesImage,hintImage;
	private LinearLayout correctLayout,outputLayout,skipsLayout,inputsLayout;
	private Context context;
	protected FedApplication app; 

	 /**
	  * When true, a hint goes ahead even with too few coins, so the balance can drop below zero.
	  */
	 private boolean unlimitedHints = false;
	 private boolean adLoaded = false;
	 /**
	  * Set by a correct answer so that taps only wiggle; loadQuestion clears it.
	  */
	 private boolean answered = false;
	 
	 private String acronymPrefix = "acronym_";
	 private Random random = new Random();

	private AdView adView;
	private MediaPlayer soundPlayer;
	/**
	 * Starting lives; each skip takes one, and reaching zero ends the game.
	 */
	private int lives=5;
 
	private Handler handler;
	private Runnable pendingCallback = null;
	private int delayMillis = 2100;

	/**
	 * Coin balance, saved under the "highScore" key; correct answers add to it and hints subtract
	 * from it.
	 */
	private int score=0;
	/**
	 * Sum of every round's points in this session, including zero or negative ones; it is what
	 * gameOver passes on.
	 */
	private int totalScore=0;
	private int hintCost = 5; 
	/**
	 * Hints bought this round; each one takes a point off the round's score.
	 */
	private int hintsUsed=0;
	/**
	 * The current meaning with spaces, '!', ',' and apostrophes removed; it is compared with the
	 * boxes without regard to case.
	 */
	private String answer="";
	/**
	 * Matched to meanings by index.
	 */
	private String[] acronyms;
	private String[] meanings;
	/**
	 * The fourteen letters dealt to the tiles in display order.
	 */
	private String[] shuffledLetters;
	/**
	 * Uppercase answer letters by position; hints read from this array.
	 */
	private String[] answerLetters;
	/**
	 * Replaced with a random index in onCreate before the first question loads.
	 */
	private int questionIndex = -1;
	/**
	 * Source of the random filler letters added to the tiles.
	 */
	private String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private int alphabetLength = alphabet.length();
	private Random letterRandom = new Random();
	
	//COLOR MATRIX
	private final ColorMatrix colorMatrix = new ColorMatrix();

	/**
	 * Looks up a drawable by its lowercased name. getIdentifier yields 0 for an unknown name,
	 * getDrawable then throws, and the toast path returns null, which setImageDrawable treats as
	 * clearing the image.
	 */
	private Drawable loadDrawable(String imgName){
		Drawable image = null;
		
		//get the icon image name using the resources id
		String iconName = "drawable/" + imgName.toLowerCase();
		int resourceId = getResources().getIdentifier(iconName, null, this.getPackageName());
		try{			 
			image = getResources().getDrawable(resourceId);
		}
		catch(Exception ex){
			Toast.makeText(context, "Drawable err: " + imgName, Toast.LENGTH_SHORT).show(); 
		}		
		
		return image;
	}

	/**
	 * Walks the tree depth-first, detaching each background drawable's callback and emptying each
	 * ViewGroup after its children are handled, so the drawables no longer refer back to the
	 * views.
	 */
	private void clearViewTree(View view) {
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				clearViewTree(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	
	/**
	 * Restores all fourteen tiles from shuffledLetters and makes them visible, which drops every
	 * move and hide; shuffledLetters must hold at least fourteen entries, and loadQuestion ensures
	 * this by padding.
	 */
	private void showInputLetters(){
		
		//show random letters in input
		inputText1.setText("" + shuffledLetters[0]);
		inputText2.setText("" + shuffledLetters[1]);
		inputText3.setText("" + shuffledLetters[2]);
		inputText4.setText("" + shuffledLetters[3]);
		inputText5.setText("" + shuffledLetters[4]);
		inputText6.setText("" + shuffledLetters[5]);
		inputText7.setText("" + shuffledLetters[6]);
		inputText8.setText("" + shuffledLetters[7]);
		inputText9.setText("" + shuffledLetters[8]);
		inputText10.setText("" + shuffledLetters[9]);
		inputText11.setText("" + shuffledLetters[10]);
		inputText12.setText("" + shuffledLetters[11]);
		inputText13.setText("" + shuffledLetters[12]);
		inputText14.setText("" + shuffledLetters[13]);
		inputText1.setVisibility(View.VISIBLE);
		inputText2.setVisibility(View.VISIBLE);
		inputText3.setVisibility(View.VISIBLE);
		inputText4.setVisibility(View.VISIBLE);
		inputText5.setVisibility(View.VISIBLE);
		inputText6.setVisibility(View.VISIBLE);
		inputText7.setVisibility(View.VISIBLE);
		inputText8.setVisibility(View.VISIBLE);
		inputText9.setVisibility(View.VISIBLE);
		inputText10.setVisibility(View.VISIBLE);
		inputText11.setVisibility(View.VISIBLE);
		inputText12.setVisibility(View.VISIBLE);
		inputText13.setVisibility(View.VISIBLE);
		inputText14.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Empties every answer box, then shows only as many boxes as the answer has letters and sets
	 * the weight sum to that count so the visible boxes fill the row. For example, 'Cutie' (5
	 * letters) shows boxes 1 to 5 with weight 5.
	 */
	private void resetOutputBoxes(){
		//reset
		outputText1.setText("");
		outputText2.setText("");
		outputText3.setText("");
		outputText4.setText("");
		outputText5.setText("");
		outputText6.setText("");
		outputText7.setText("");
		outputText8.setText("");
		outputText9.setText("");
		outputText10.setText("");
		
		
		//hide unnecessary rooms
		if(answer.length()>9){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.VISIBLE);
			outputText6.setVisibility(View.VISIBLE);
			outputText7.setVisibility(View.VISIBLE);
			outputText8.setVisibility(View.VISIBLE);
			outputText9.setVisibility(View.VISIBLE);
			outputText10.setVisibility(View.VISIBLE);
			outputLayout.setWeightSum(10f);
		}else if(answer.length()>8){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.VISIBLE);
			outputText6.setVisibility(View.VISIBLE);
			outputText7.setVisibility(View.VISIBLE);
			outputText8.setVisibility(View.VISIBLE);
			outputText9.setVisibility(View.VISIBLE);
			outputText10.setVisibility(View.GONE);
			outputLayout.setWeightSum(9f);
		}else if(answer.length()>7){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.VISIBLE);
			outputText6.setVisibility(View.VISIBLE);
			outputText7.setVisibility(View.VISIBLE);
			outputText8.setVisibility(View.VISIBLE);
			outputText9.setVisibility(View.GONE);
			outputText10.setVisibility(View.GONE);
			outputLayout.setWeightSum(8f);
		}else if(answer.length()>6){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.VISIBLE);
			outputText6.setVisibility(View.VISIBLE);
			outputText7.setVisibility(View.VISIBLE);
			outputText8.setVisibility(View.GONE);
			outputText9.setVisibility(View.GONE);
			outputText10.setVisibility(View.GONE);
			outputLayout.setWeightSum(7f);
		}else if(answer.length()>5){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.VISIBLE);
			outputText6.setVisibility(View.VISIBLE);
			outputText7.setVisibility(View.GONE);
			outputText8.setVisibility(View.GONE);
			outputText9.setVisibility(View.GONE);
			outputText10.setVisibility(View.GONE);
			outputLayout.setWeightSum(6f);
		}else if(answer.length()>4){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.VISIBLE);
			outputText6.setVisibility(View.GONE);
			outputText7.setVisibility(View.GONE);
			outputText8.setVisibility(View.GONE);
			outputText9.setVisibility(View.GONE);
			outputText10.setVisibility(View.GONE);
			outputLayout.setWeightSum(5f);
		}else if(answer.length()>3){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.GONE);
			outputText6.setVisibility(View.GONE);
			outputText7.setVisibility(View.GONE);
			outputText8.setVisibility(View.GONE);
			outputText9.setVisibility(View.GONE);
			outputText10.setVisibility(View.GONE);
			outputLayout.setWeightSum(4f);
		}else if(answer.length()>2){
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.GONE);
			outputText5.setVisibility(View.GONE);
			outputText6.setVisibility(View.GONE);
			outputText7.setVisibility(View.GONE);
			outputText8.setVisibility(View.GONE);
			outputText9.setVisibility(View.GONE);
			outputText10.setVisibility(View.GONE);
			outputLayout.setWeightSum(3f);
		}else{
			outputText1.setVisibility(View.VISIBLE);
			outputText2.setVisibility(View.VISIBLE);
			outputText3.setVisibility(View.VISIBLE);
			outputText4.setVisibility(View.VISIBLE);
			outputText5.setVisibility(View.VISIBLE);
			outputText6.setVisibility(View.VISIBLE);
			outputText7.setVisibility(View.VISIBLE);
			outputText8.setVisibility(View.VISIBLE);
			outputText9.setVisibility(View.VISIBLE);
			outputText10.setVisibility(View.VISIBLE);
			outputLayout.setWeightSum(10f);
		}
	}
	/**
	 * Releases any current player first, then plays the raw resource sound_<name>.
	 * MediaPlayer.create returns null when it cannot build a player; that failure and any other is
	 * swallowed, so a missing sound never stops play.
	 */
	private void playSound(String sound){
		stopSound();
		
		Resources res = context.getResources();
		int resourceId = 0;

		try{			
			resourceId = res.getIdentifier("sound_" + sound.toLowerCase(), "raw", context.getPackageName());
			soundPlayer = MediaPlayer.create(getApplicationContext(), resourceId); 	      
			soundPlayer.start();  
		}
		catch(Exception ex){
		}
	}
	/**
	 * Calling reset and then release frees the native player; setting the field to null tells the
	 * next playSound and onDestroy that nothing is held.
	 */
	private void  stopSound(){ 
		if (soundPlayer != null) {
			  
			soundPlayer.reset();
			soundPlayer.release();
			soundPlayer = null;

		}  
	}
	/**
	 * Reads the coin balance, which is stored as a string; Integer.valueOf throws
	 * NumberFormatException if the stored text is not a number.
	 */
	private void loadHighScore(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		String savedData = settings.getString("highScore", "0");
		if(savedData!=null){
			score = Integer.valueOf(savedData);
		}				
	}
	/**
	 * Called after every change to the balance, both rewards and hint charges, so the coins carry
	 * over to the next launch; apply writes in the background.
	 */
	private void saveHighScore(){		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("highScore",String.valueOf(score));
		editor.apply();	
	}
	/**
	 * Builds one banner request with four keyword strings from resources; any exception, such as a
	 * missing AdView, is logged and the quiz goes on without ads.
	 */
	private void loadAd(){
		//LOAD  ADS
		if(!adLoaded){
			try{
				adView = (AdView) findViewById(R.id.adView);		  
				 AdRequest request = new AdRequest.Builder()
						 .addKeyword(getString(R.string.adk_1))
						 .addKeyword(getString(R.string.adk_2))
						 .addKeyword(getString(R.string.adk_3))
						 .addKeyword(getString(R.string.adk_4))
					     .build();
			     adView.loadAd(request);
			}
			catch(Exception err){
				Log.e("ad err",err.getMessage()==null? "SD Card failed" :err.getMessage() );
			}			
		}		
	}
	/**
	 * Tile tap: copies the tapped tile's letter into the first empty answer box and hides the tile
	 * with INVISIBLE, which keeps its space so the tile grid does not shift.
	 */
	public void AnswerClick(View v){
		if(answered){
			v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));
		}else{
			// Joining the box texts skips empty boxes, so this length is the number of placed
			// letters; taps are ignored once it reaches the answer length.
			if((outputText1.getText().toString()+outputText2.getText().toString()+outputText3.getText().toString()+outputText4.getText().toString()+outputText5.getText().toString()+outputText6.getText().toString()+outputText7.getText().toString()+outputText8.getText().toString()+outputText9.getText().toString()+outputText10.getText().toString()).length()<answer.length()){
				TextView textView = (TextView) v;
				TextView foundBlankOutputBox = nextEmptyOutputBox();
				foundBlankOutputBox.setText(textView.getText());
				textView.setText("");
				textView.setVisibility(View.INVISIBLE);
				
				//user provided complete answer, is it correct?
				if((outputText1.getText().toString()+outputText2.getText().toString()+outputText3.getText().toString()+outputText4.getText().toString()+outputText5.getText().toString()+outputText6.getText().toString()+outputText7.getText().toString()+outputText8.getText().toString()+outputText9.getText().toString()+outputText10.getText().toString()).toUpperCase().equals(answer.toUpperCase())){
					answered = true;
					correctLayout.setVisibility(View.VISIBLE);
					skipsLayout.setVisibility(View.GONE); //no skip or hint
					inputsLayout.setVisibility(View.GONE); //hide inputs
					
					//animate coming out
					nextStageImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right));
					correctImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left));

					//add score, how many hints were used?
					int newScore = answer.length()-hintsUsed;
					this.totalScore += newScore;
					if(newScore>0){
						score = score + newScore;
						scoreText.setText("" + score);					 
						saveHighScore();
					}
					
					
					playSound("correct");
					
				}
			}
		}
	}
	
	public void BtnQuestionClick(View v) {		
		v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));
	}

	public void ButtonBack(View view) {
		finish();
		
	}
	/**
	 * Puts every letter back on its tile. Hinted letters are wiped too, but hintsUsed is not
	 * reset, so those hints still lower this round's points.
	 */
	public void ButtonClear(View v) {
		resetOutputBoxes();	
		showInputLetters();
	}
	/**
	 * With fewer than hintCost coins the hint is refused, unless unlimitedHints is set, in which
	 * case it goes ahead.
	 */
	public void ButtonHint(View v) {
		if(score>=hintCost){			
		}else{
			scoreText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));
			if(!unlimitedHints){
				Toast.makeText(this, "No more coins :P", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		// Refuses when at most one box is left. For 'Later' (5 letters), a hint is allowed with 3
		// letters placed (3 < 4) but not with 4, so a hint never completes the answer.
		if((outputText1.getText().toString()+outputText2.getText().toString()+outputText3.getText().toString()+outputText4.getText().toString()+outputText5.getText().toString()+outputText6.getText().toString()+outputText7.getText().toString()+outputText8.getText().toString()+outputText9.getText().toString()+outputText10.getText().toString()).length()>=(answer.length()-1)){
			Toast.makeText(this, "No hints! C'mon guess it already :P", Toast.LENGTH_LONG).show();			
		}else{
			// Charges hintCost and saves the new balance before the letter is shown.
			this.hintsUsed++;
			score=score-hintCost;
			saveHighScore();
			scoreText.setText(""+score);
			playSound("correct");
			revealHint();
		}
	}
	public void ButtonLivesClick(View v) {		 
		v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle)); 
	}
	public void ButtonNewGame(View v) {
		loadQuestion();
		
	}
	public void ButtonNextGame(View view) {
		nextGame();
		if (pendingCallback != null) {
			handler.removeCallbacks(pendingCallback);
		}
	}
	
	public void ButtonPlusClicked(View v) {		
		v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle)); 
	}
	public void ButtonRefresh(View v) {	
		loadQuestion(); 
	}
	
	/**
	 * Arrays.asList is a view over shuffledLetters, so the shuffle reorders that array itself; the
	 * tiles are then dealt again, which also sends back every placed letter.
	 */
	public void ButtonShuffle(View v) {
		//shuffle
		List<String> list = Arrays.asList(shuffledLetters);
		Collections.shuffle(list);
		shuffledLetters = list.toArray(new String[0]);
		resetOutputBoxes();
		showInputLetters();
	}
 
	/**
	 * Skipping costs one life and loads another question; SkipGame below does the same.
	 */
	public void ButtonSkipGame(View v) {
		loseLife();
	}
	/**
	 * Sends a placed letter back to the first empty input box, and makes that box visible again.
	 * A hinted letter took no tile, so with no empty box it just leaves the output.
	 */
	public void OutputClick(View v) { 
		if(answered){
			v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));
		}else{
			TextView textView = (TextView) v;
			String textIn = textView.getText().toString();
			if(!textIn.isEmpty()){
				textView.setText("");
				TextView nextInputBox = nextEmptyInputBox();
				if(nextInputBox != null){
					nextInputBox.setText(textIn);
					nextInputBox.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void SkipGame(View view) {
		loseLife();
	}

	public void WordsUPClick(View view) {
	}
	/**
	 * Loads the next question and plays the grow animation on the acronym.
	 */
	public void nextGame() {
		loadQuestion();		
		questionText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.grow));
	}

 
	/**
	 * Resets the round state and moves questionIndex forward, wrapping to 0 after the last
	 * acronym; this is the only place answered and hintsUsed are cleared.
	 */
	public void loadQuestion() {
		answered = false;
		hintsUsed = 0;//reset hints
 
		questionIndex++;	
		if(questionIndex>=acronyms.length){
			questionIndex=0;// back to square one
		}
		
		questionText.setText(acronyms[questionIndex].toUpperCase());
		answer = meanings[questionIndex].replace(" ", "").replace("!","").replace(",","").replace("'","");

		//ANSWER LETTERS
		 StringBuilder builderAnswer = new StringBuilder();
		 char[] answerArray = answer.toUpperCase().toCharArray();
		 for(int i=0;i<answerArray.length;i++){
			 builderAnswer.append(answerArray[i]);
		 }
		// The lookahead matches between every pair of characters, so 'KISS' splits into K, I, S,
		// S.
		answerLetters = builderAnswer.toString().split("(?!^)"); // split into single characters

		//input letters
		StringBuilder builderShuffle = new StringBuilder();
		
		char[] ca = answer.toUpperCase().toCharArray();
		for(int i=0;i<ca.length;i++){
			builderShuffle.append(ca[i]);
		}
		// Pads the letters to fourteen with random A to Z letters, which may repeat letters of the
		// answer; 'Kiss' gets ten extra tiles.
		if(ca.length<14){//add random letters
			for(int i=ca.length;i<14;i++){ 
				builderShuffle.append(alphabet.charAt(letterRandom.nextInt(alphabetLength)));
			} 
		} 
		
		// Shuffles the padded letters through a list view, then copies them into shuffledLetters.
		List<String> list = Arrays.asList(builderShuffle.toString().split("(?!^)")); // split into single characters
		Collections.shuffle(list);
		shuffledLetters = list.toArray(new String[0]);
 
	 	// resetOutputBoxes sizes the boxes from the answer set above, so it has to come after that
	 	// assignment.
	 	resetOutputBoxes();		 	
 		
		//PUT DATA INTO INPUT ROOMS
		inputText1.setTag("" + shuffledLetters[0]);
		inputText2.setTag("" + shuffledLetters[1]);
		inputText3.setTag("" + shuffledLetters[2]);
		inputText4.setTag("" + shuffledLetters[3]);
		inputText5.setTag("" + shuffledLetters[4]);
		inputText6.setTag("" + shuffledLetters[5]);
		inputText7.setTag("" + shuffledLetters[6]);
		inputText8.setTag("" + shuffledLetters[7]);
		inputText9.setTag("" + shuffledLetters[8]);
		inputText10.setTag("" + shuffledLetters[9]);
		inputText11.setTag("" + shuffledLetters[10]);
		inputText12.setTag("" + shuffledLetters[11]);
		inputText13.setTag("" + shuffledLetters[12]);
		inputText14.setTag("" + shuffledLetters[13]);
		
		showInputLetters();
		 
		
		// Reopens the hint, skip and tile areas that a correct answer hid.
		hintImage.setVisibility(View.VISIBLE);
		skipsLayout.setVisibility(View.VISIBLE); //show skip and hint
		inputsLayout.setVisibility(View.VISIBLE); //show inputs
		correctLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Passes the session total, not the coin balance, as a string extra. finish only schedules
	 * this activity to end, so the startActivity after it still runs.
	 */
	public void gameOver(){
		Intent intent = new Intent(context, GameOverActivity.class);
		intent.putExtra("score",   ("" + this.totalScore));
		finish();
		startActivity(intent);
	}
	
	/**
	 * Starting from five lives, the fifth skip reaches zero and ends the game; otherwise the
	 * matching lives_N image replaces the counter and a new question loads.
	 */
	public void loseLife(){ 
		lives--;
		if(lives<1){
		 
			gameOver();
			
		}else{
			Drawable img = loadDrawable("lives_" + lives);
			livesImage.setImageDrawable(img);
			livesImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));
			
			loadQuestion();
			questionText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.grow)); 
		} 		
	}

	/**
	 * Writes the correct letter for the position of the first empty box: with boxes 1 and 2
	 * filled, box 3 gets answerLetters[2]. ButtonHint calls this only while fewer than length-1
	 * boxes hold letters. Every box before the first empty one is filled, so that position always
	 * lies inside the answer. The letter uses up no tile.
	 */
	public void revealHint() { 
		if(outputText1.getText().toString().isEmpty()){
			outputText1.setText(""+answerLetters[0]);
		}else{
			if(outputText2.getText().toString().isEmpty()){
				outputText2.setText(answerLetters[1]);
			}else{
				if(outputText3.getText().toString().isEmpty()){
					outputText3.setText(answerLetters[2]);
				}else{
					if(outputText4.getText().toString().isEmpty()){
						outputText4.setText(answerLetters[3]);
					}else{
						if(outputText5.getText().toString().isEmpty()){
							outputText5.setText(answerLetters[4]);
						}else{
							if(outputText6.getText().toString().isEmpty()){
								outputText6.setText(answerLetters[5]);
							}else{
								if(outputText7.getText().toString().isEmpty()){
									outputText7.setText(answerLetters[6]);
								}else{
									if(outputText8.getText().toString().isEmpty()){
										outputText8.setText(answerLetters[7]);
									}else{
										if(outputText9.getText().toString().isEmpty()){
											outputText9.setText(answerLetters[8]);
										}else{
											if(outputText10.getText().toString().isEmpty()){
												outputText10.setText(answerLetters[9]);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Views are bound before the saved balance is shown and before loadQuestion uses them;
	 * trackScreen reports the first answer, so it follows loadQuestion.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		
		app = (FedApplication) getApplication();
		
		context = this; 

		setContentView(R.layout.activity_quiz);
		
		 
		// loadQuestion wraps by acronyms.length and reads meanings at the same index, so both
		// arrays need the same length.
		acronyms = new String[] {"NC","IDC","OBVS","lmk","bf","idk","b4n","KC","HMWK","SUP","PROB","Fab","2D4","gal","ILY","btw","OT","2moro","GJ","B/C","4SHO","Jelly","rt","2nite","omg","FAM","LIL","A/W","@work","ppl","OIC","QT","L8R","MUAH"};
		meanings = new String[] {"No Comment","I Don't Care","obviously","Let me know","Boyfriend","I don't know","Bye for now","Keep Cool","Homework","What's Up","Probably","Fabulous","To Die For","Get A Life","I Love You","By the way","Off Topic","Tomorrow","Good Job","Because","For Sure","Jealous","ReTweet","tonight","Oh my God!","Family","Little","Anyway","At work","People","Oh, I see","Cutie","Later","Kiss"};
        
		// Random starting point. loadQuestion increments before it reads, so the first question is
		// the one after this index, or index 0 if this was the last.
		questionIndex = (new Random()).nextInt(acronyms.length);
		
		nextStageImage =(ImageView)findViewById(R.id.imNextStage);
	 	correctImage =(ImageView)findViewById(R.id.imCorrect);
		livesImage =(ImageView)findViewById(R.id.imLives); 
		scoreText =(TextView)findViewById(R.id.txScore);
		hintImage =(ImageView)findViewById(R.id.btnHint);
		questionText =(TextView)findViewById(R.id.txQuestion);
		loadHighScore();
		scoreText.setText("" + score); 
		
		//layouts
		correctLayout = (LinearLayout) findViewById(R.id.lnrCorrect);
		skipsLayout = (LinearLayout) findViewById(R.id.lnrSkips);
		inputsLayout = (LinearLayout) findViewById(R.id.lnrInputs);
		outputLayout = (LinearLayout) findViewById(R.id.lnrOutput);
		
		 //output rooms
		outputText1 = (TextView) findViewById(R.id.txtOutput_1);
		outputText2 = (TextView) findViewById(R.id.txtOutput_2);
		outputText3 = (TextView) findViewById(R.id.txtOutput_3);
		outputText4 = (TextView) findViewById(R.id.txtOutput_4);
		outputText5 = (TextView) findViewById(R.id.txtOutput_5);
		outputText6 = (TextView) findViewById(R.id.txtOutput_6);
		outputText7 = (TextView) findViewById(R.id.txtOutput_7);
		outputText8 = (TextView) findViewById(R.id.txtOutput_8);
		outputText9 = (TextView) findViewById(R.id.txtOutput_9);
		outputText10 = (TextView) findViewById(R.id.txtOutput_10);
			
		//input rooms
		inputText1 = (TextView) findViewById(R.id.txtInput_1);
		inputText2 = (TextView) findViewById(R.id.txtInput_2);
		inputText3 = (TextView) findViewById(R.id.txtInput_3);
		inputText4 = (TextView) findViewById(R.id.txtInput_4);
		inputText5 = (TextView) findViewById(R.id.txtInput_5);
		inputText6 = (TextView) findViewById(R.id.txtInput_6);
		inputText7 = (TextView) findViewById(R.id.txtInput_7);
		inputText8 = (TextView) findViewById(R.id.txtInput_8);
		inputText9 = (TextView) findViewById(R.id.txtInput_9);
		inputText10 = (TextView) findViewById(R.id.txtInput_10);
		inputText11 = (TextView) findViewById(R.id.txtInput_11);
		inputText12 = (TextView) findViewById(R.id.txtInput_12);
		inputText13 = (TextView) findViewById(R.id.txtInput_13);
		inputText14 = (TextView) findViewById(R.id.txtInput_14);
 
		// Shows the image for the starting number of lives before play begins.
		Drawable img = loadDrawable("lives_" + lives);
		livesImage.setImageDrawable(img);
		
		loadQuestion();
		 
		app.trackScreen("/Game/"+answer);
		
		loadAd();
	}

	/**
	 * Destroys the ad and frees the sound player before the parent teardown, then clears the view
	 * tree and asks for garbage collection.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		stopSound();
		super.onDestroy();
		clearViewTree(findViewById(R.id.RootView));
		System.gc();
	}
	/**
	 * Pauses ad refreshing along with the activity; adView is null if loadAd did not find it.
	 */
	@Override
    public void onPause() {
    	if (adView != null) {
    		adView.pause();
    	}
    	super.onPause();
    }
	
	@Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
        	adView.resume();
        }
    }

	/**
	 * Returns the first empty answer box. Placements always take the first gap, so letters stay
	 * within the first answer-length boxes, and AnswerClick calls this only while one of them is
	 * free; returning box 1 when all ten are full is a fallback.
	 */
	public TextView nextEmptyOutputBox(){
		if(outputText1.getText().toString().isEmpty()){
			return outputText1;
		}else{
			if(outputText2.getText().toString().isEmpty()){
				return  outputText2;
			}else{
				if(outputText3.getText().toString().isEmpty()){
					return outputText3;
				}else{
					if(outputText4.getText().toString().isEmpty()){
						return outputText4;
					}else{
						if(outputText5.getText().toString().isEmpty()){
							return outputText5;
						}else{
							if(outputText6.getText().toString().isEmpty()){
								return outputText6;
							}else{
								if(outputText7.getText().toString().isEmpty()){
									return outputText7;
								}else{
									if(outputText8.getText().toString().isEmpty()){
										return outputText8;
									}else{
										if(outputText9.getText().toString().isEmpty()){
											return outputText9;
										}else{
											if(outputText10.getText().toString().isEmpty()){
												return outputText10;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return  outputText1;		
	}
	/**
	 * Returns the first empty input box, or null if all fourteen are full.
	 */
	public TextView nextEmptyInputBox(){
		// Scans in tile order, so a letter sent back from the answer lands in the lowest-numbered
		// empty tile, not the tile it came from.
		if(inputText1.getText().toString().isEmpty()){
			return  inputText1;
		}else{
			if(inputText2.getText().toString().isEmpty()){
				return inputText2;
			}else{
				if(inputText3.getText().toString().isEmpty()){
					return inputText3;
				}else{
					if(inputText4.getText().toString().isEmpty()){
						return inputText4;
					}else{
						if(inputText5.getText().toString().isEmpty()){
							return inputText5;
						}else{
							if(inputText6.getText().toString().isEmpty()){
								return inputText6;
							}else{
								if(inputText7.getText().toString().isEmpty()){
									return inputText7;
								}else{
									if(inputText8.getText().toString().isEmpty()){
										return inputText8;
									}else{
										if(inputText9.getText().toString().isEmpty()){
											return inputText9;
										}else{
											if(inputText10.getText().toString().isEmpty()){
												return inputText10;
											}else{
												if(inputText11.getText().toString().isEmpty()){
													return inputText11;
												}else{
													if(inputText12.getText().toString().isEmpty()){
														return inputText12;
													}else{
														if(inputText13.getText().toString().isEmpty()){
															return inputText13;
														}else{
															if(inputText14.getText().toString().isEmpty()){
																return inputText14;
															}														
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return  null;		
	}
}
