/*
 * Turns text, pinyin or silence requests into space-separated pinyin syllables and plays them as
 * audio assets through one MediaPlayer. speakText, speakPinyin and addPause each queue a
 * SpeakRequest and run processRequests. processRequests converts each request and either starts it
 * with startSpeaking or parks it in pendingTexts while a run is busy. startSpeaking either merges
 * every syllable file into one file (rate 0) or feeds segmentQueue one syllable at a time through
 * playSegment, and PlaybackListener schedules the next syllable after pauseDelay and then the next
 * pending text. resetState ends a run and notifies the registered callbacks, while
 * CallStateListener uses interrupted, resumeAfterCall and mediaPlayer to pause playback around
 * phone calls.
 */
package com.norvimex.android.tts;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Contains the core logic for synthesizing and playing Mandarin text-to-speech.
 * <p>
 * This class is used as a singleton obtained through
 * {@link TtsEngine#getInstance(Context)}.
 * </p>
 */
public class TtsEngine {

  /**
   * Created lazily by getInstance and reused for the life of the process.
   */
  private static TtsEngine instance; 
  private static final String TAG = TtsEngine.class.getSimpleName();
  /**
   * Divided by 15 before it reaches MediaPlayer, so a value of 15 gives full gain and 9 gives 0.6.
   */
  private float volume;
    private TelephonyManager telephonyManager;
    private ResourceManager resourceManager;
  private Context context;
  private List<StringPair> replaceRules;
  MediaPlayer mediaPlayer; 
	/**
	 * Runs the DelayedSpeak tasks posted by PlaybackListener, so playSegment can run on these
	 * threads. That method is synchronized for this reason.
	 */
	final ScheduledExecutorService scheduler = 
	            Executors.newScheduledThreadPool(2);
  private boolean processing = false;
  /**
   * Set when a run starts and cleared by resetState. While it is set, processRequests puts new
   * text into pendingTexts rather than starting it.
   */
  private boolean busy = false;
  /**
   * Set by each of the three add methods and cleared by resetState. isActive returns it, and
   * suspend uses it to pick the state.
   */
  private boolean active = false;
  /**
   * The gap in ms between syllables, set by startSpeaking from the rate. A rate outside 1–5 keeps
   * the last value, which is 150 at first.
   */
  long pauseDelay = 150;
  /**
   * Set by stop when no audio is playing but a run is busy, for example while a DelayedSpeak task
   * waits.
   */
  private boolean stopPending = false;
  /**
   * Set by CallStateListener when a call begins with nothing playing. playSegment then prepares
   * the next syllable but does not start it.
   */
  boolean interrupted = false;
  /**
   * Tells CallStateListener to start the already prepared player once the call goes idle.
   */
  boolean resumeAfterCall = false;
  // 0 = ready, 1 = not active, 2 = suspended
  private int state = 0;
  /**
   * Requests that processRequests has not yet converted to pinyin.
   */
  private Queue<SpeakRequest> requestQueue = new LinkedList<SpeakRequest>();
  /**
   * Converted pinyin texts waiting for the current run to finish. PlaybackListener starts the next
   * one when segmentQueue is empty.
   */
  Queue<String> pendingTexts = new LinkedList<String>();
  /**
   * The remaining syllables of the text now playing, in order.
   */
  Queue<String> segmentQueue = new LinkedList<String>();
  private RemoteCallbackList<TtsCallback> callbacks = new RemoteCallbackList<TtsCallback>();
  private CallStateListener phoneListener = new CallStateListener(this);
  Set<String> chineseNumerals;
  private TtsEngine() {    
  }
  
  /**
   * Retrieves the singleton instance of the tts engine.
   */
  public synchronized static TtsEngine getInstance(Context context) {
    
    if (instance == null) {
      instance = new TtsEngine();
    }
    
    // Runs on every call, not only the first, so each call stores the new context, creates a new
    // MediaPlayer and registers the phone listener again.
    instance.initialize(context);
    
    return instance;
    
  }
  
  /**
   * Returns pinyin syllables representing a given length of silence
   * @param duration the length of silence in ms.
   */
  private String buildSilence(long duration) {
    StringBuffer sb = new StringBuffer();
    // Each "0_0_0" syllable stands for about 360 ms. For example, 1000 ms rounds 2.78 up to three
    // syllables, while 100 ms rounds to zero and yields "", which processRequests then skips.
    int pieces = (int)Math.round(duration/360D);
    if(pieces > 0) {
      for(int i=0;i<pieces;i++) {
        if(sb.length() > 0) {
          sb.append(" ");
        }
        sb.append("0_0_0");
      }
    }
    return sb.toString();
  }
  
  private String toPinyin(String text) {
    
    // The spoken forms for space, '.', '*', '+' and '-' are swapped in before the replace rules
    // run, so rule keys see the substituted characters.
    text = text.replaceAll(" ", "，");
    text = text.replaceAll("\\.", "点");
    text = text.replaceAll("\\*", "星");
    text = text.replaceAll("\\+", "加");
    text = text.replaceAll("\\-", "杠");
    
    for(Iterator<StringPair> iter = replaceRules.iterator();iter.hasNext();) {
      StringPair stringPair = iter.next();
      if(text.contains(stringPair.getKey())) {
        // The check uses contains, which is literal, but replaceAll treats the key as a regular
        // expression and the value as a replacement pattern.
        text = text.replaceAll(stringPair.getKey(), stringPair.getValue());
      }
    }
    
    StringBuffer sb = new StringBuffer();
    List<SpeechToken> tokens = new ArrayList<SpeechToken>();
    SpeechToken token;
    
    //populate tokens
    //token types: 1 = upper-case letter, 2 = raw pinyin character, 3 = silence, 4 = Chinese character
    for(int i=0;i<text.length();i++) {
      char c = text.charAt(i);
      String s = String.valueOf(c);
      // The range covers '@' as well as the letters A–Z.
      if(c >= '@' && c <= 'Z') {
        token = new SpeechToken(this, 1,null,s);
      } else if(c == ' ' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '4') || c == '_') {
        token = new SpeechToken(this, 2,null,s);
      } else if(c >= Character.MIN_VALUE && c <= 255) {
        // Any other character up to 255 becomes a silence token, including punctuation and the
        // digits 5–9.
        token = new SpeechToken(this, 3,null,"0_0_0");
      } else {
        // A character with no pinyin entry becomes a silence token, so unknown characters leave a
        // pause rather than being dropped.
        String pinyin = resourceManager.lookupPinyin(s);
        if(pinyin == null) {
            token = new SpeechToken(this, 3,null,"0_0_0");
        } else {
          token = new SpeechToken(this, 4,s,pinyin);
        }
      }
      tokens.add(token);
    }
    
    //change tones where appropriate
    for(int i=tokens.size()-1;i>=0;i--) {
      // The loop runs right to left, so the third-tone rule sees the next token after it has
      // changed. For three third-tone syllables A B C, B becomes second tone, and A then stays
      // third because B is no longer third.
      token = tokens.get(i);
      if(token.getType() == 4) {
        // 只 becomes first tone after a numeral. Because this branch wins whenever it applies, 只 at
        // index 1 or later never reaches the third-tone rule.
        if(i > 0 && token.isZhiOnly()) {
          if(tokens.get(i-1).isNumeral()) {
            token.thirdToFirstTone();
          }
        } else if(i > 0 && token.isNeutralParticle()) {
          // A neutral particle after a third-tone syllable that is not itself a particle becomes
          // first tone.
          SpeechToken prevToken = tokens.get(i-1);
          if(prevToken.isThirdTone() && !prevToken.isNeutralParticle()) {
            token.thirdToFirstTone();
          }
        } else if(i < tokens.size()-1 && token.isThirdTone() && !token.isNeutralParticle()) {
          // Two adjacent third tones: the first becomes second tone. Particles on either side are
          // excluded.
          SpeechToken nextToken = tokens.get(i+1);
          if(nextToken.isThirdTone() && !nextToken.isNeutralParticle()) {
            token.thirdToSecondTone();
          }
        } else if(i < tokens.size()-1 && token.isBuNegation()) {
          // 不 becomes second tone before a fourth tone.
          if(tokens.get(i+1).isFourthTone()) {
            token.fourthToSecondTone();
          }
        }
      }
    }
    
    //build output
    for(int i=0;i<tokens.size();i++) {
      token = tokens.get(i);
      // Raw pinyin characters are joined with no separator, so input such as "n_i_3" rebuilds one
      // syllable. Every other token is separated by a space.
      if(token.getType() == 2) {
        sb.append(token.getPinyin());
      } else {
        if(sb.length() > 0) {
          sb.append(" ");
        }
        sb.append(token.getPinyin());
      }
    }
    
    return sb.toString();
  }
  
  /**
   * Static entry point through which DelayedSpeak reaches the private playSegment.
   */
  static void speakSegment(TtsEngine engine, String pinyin) {
    engine.playSegment(pinyin);
  }
  
  /**
   * Sends the pinyin string for a syllable to the media player for playback. 
   */
    private synchronized void playSegment(String pinyin) {
      
      // A stop requested between two syllables of a text takes effect here, before the next
      // syllable starts.
      if(stopPending) {
        // resetState clears stopPending and busy and notifies the callbacks, which ends the run
        // without playing this syllable.
        resetState();
        return;
      }
      
      AssetFileDescriptor afd = null;
      
        try {
              // male1 maps to data/male/, male_pro and female_pro map to their own folders, and
              // any other voice, including female1, maps to data/.
              if(PrefUtil.getVoice(context).equals("male1")) {
                  afd = context.getAssets().openFd("data/male/" + pinyin + ".awb");
              } else if(PrefUtil.getVoice(context).equals("male_pro")) {
                  afd = context.getAssets().openFd("data/male_pro/" + pinyin + ".awb");
              } else if(PrefUtil.getVoice(context).equals("female_pro")) {
                  afd = context.getAssets().openFd("data/female_pro/" + pinyin + ".awb");
              } else {
                  afd = context.getAssets().openFd("data/" + pinyin + ".awb");
              }
              
        // reset returns the player to its idle state so that a new data source can be set after an
        // earlier syllable has finished.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        mediaPlayer.prepare();
        mediaPlayer.setVolume(volume/15, volume/15);
        // During a call the syllable is left prepared. CallStateListener starts it when the call
        // ends, unless state is 1.
        if(interrupted && state != 1) {
          resumeAfterCall = true;
          return;
        }
        mediaPlayer.start();
      } catch (IOException e) {
          // A missing asset is replaced by one silence syllable so that the completion chain keeps
          // going. The check stops the recursion if the silence asset itself cannot be opened.
          if(!"0_0_0".equals(pinyin)) {
            playSegment("0_0_0");
          }
      }

    }
    
    final void startSpeaking(String pinyin) {     

      // Volume is read once per text, so a change made mid-text applies from the next text onward.
      volume = PrefUtil.getVolume(context);
      int rate = PrefUtil.getRate(context);
      if (rate == 0) {
      //Reduces delays when the rate is set to 0 by merging and playing the audio all at once.
      //If a character or word is new and not in the existing data set, then a blank is played between words.
          writeAndPlay(pinyin);
      }else{
      String[] segments = pinyin.split("[\\s]+");      
      // The queue is cleared so that leftover syllables from an earlier run do not play after this
      // text.
      segmentQueue.clear();
      int numOfSegments = segments.length;
      // When the selected voice is not enabled, only the first five syllables are queued. For
      // example, a 12-syllable text plays 5. One fixed pinyin string is exempt from this limit.
      if ((((PrefUtil.getVoice(context).equals("female1") && !PrefUtil.isFemale1Enabled(context))
          || (PrefUtil.getVoice(context).equals("female_pro") && !PrefUtil.isFemaleProEnabled(context))
    		  || (PrefUtil.getVoice(context).equals("male_pro") && !PrefUtil.isMaleProEnabled(context))
    		  ) )
              && numOfSegments > 5
              && !"h_uan_1 y_ing_2 sh_i_3 y_ong_4 sh_ou_3 sh_uo_1 T T S zh_ong_1 w_en_2 y_u_3 y_in_1 y_in_3 q_ing_2".equals(pinyin)) {
    	  numOfSegments = 5;
      }
      for(int i=0;i<numOfSegments;i++) {
        segmentQueue.add(segments[i]);
      }
      // The rate maps to the gap between syllables: 1→250, 2→180, 3→120, 4→80 and 5→20 ms.
      if (rate == 1) {
      pauseDelay = 250;
      }else if (rate == 2) {
          pauseDelay = 180;
      }else if (rate == 3) {
          pauseDelay = 120;
      }else if (rate == 4) {
          pauseDelay = 80;
      }else if (rate == 5) {
          pauseDelay = 20;
      }
      // The first syllable plays here. PlaybackListener plays the rest after each completion.
      pinyin = segmentQueue.poll();
      if(pinyin!= null) { 
        busy = true;
        playSegment(pinyin);
      }
      }
    }
    
    private void writeAndPlay(String pinyin){
    	String[] segments = pinyin.split("[\\s]+");     
		AssetManager am = context.getAssets();
		  InputStream is = null; 
		  FileOutputStream fos = null;
		  try {
			  // Concatenates the raw bytes of each syllable asset into the private file
			  // speakthis.mp3, which then plays as a single clip.
			  fos = context.openFileOutput("speakthis.mp3",Context.MODE_PRIVATE);
			  String voiceLoc;
			  if(PrefUtil.getVoice(context).equals("male1")) {
				  voiceLoc = "data/male/";
		      } else if(PrefUtil.getVoice(context).equals("male_pro")) {
				  voiceLoc = "data/male_pro/";
		      } else if(PrefUtil.getVoice(context).equals("female_pro")) {
				  voiceLoc = "data/female_pro/";
		      } else {
		    	  voiceLoc = "data/";
		      }
			  // The same five-syllable limit as in startSpeaking applies here.
			  int numOfSegments = segments.length;
		      if ((((PrefUtil.getVoice(context).equals("female1") && !PrefUtil.isFemale1Enabled(context))
		          || (PrefUtil.getVoice(context).equals("female_pro") && !PrefUtil.isFemaleProEnabled(context))
		          || (PrefUtil.getVoice(context).equals("male_pro") && !PrefUtil.isMaleProEnabled(context))
		          ) )
		              && numOfSegments > 5
		              && !"h_uan_1 y_ing_2 sh_i_3 y_ong_4 sh_ou_3 sh_uo_1 T T S zh_ong_1 w_en_2 y_u_3 y_in_1 y_in_3 q_ing_2".equals(pinyin)) {
		    	  numOfSegments = 5;
		      }
		for (int i=0; i<numOfSegments;i++){
		    byte[] buffer = null;
	      String segment = segments[i];
	    	// A syllable with no asset in the voice folder falls back to data/0_0_0.awb, whichever
	    	// voice is selected.
	    	try {
	    		is = am.open(voiceLoc + segment + ".awb");
		      } catch (IOException e) {
		      	try{
		    		is = am.open("data/0_0_0.awb");
		      	} catch (IOException f) {
		      	}
		      }
	    	try {
	    	    // The buffer is sized from available(), and the whole buffer is written to the
	    	    // file.
	    	    buffer = new byte[is.available()];
	    	    			        
	    	    while (is.read(buffer) != -1);
	    	    is.close();
	    	    fos.write(buffer);
	    	} catch (IOException e2) {
	    	    }
		}		        
		  } catch (FileNotFoundException e1) {
		      // If the output file cannot be opened, nothing plays and busy is left as it was.
		      return;
		    } finally {
		        if (fos != null) {
		            try {
		                fos.flush();
		                fos.close();
		            } catch (IOException ioe) {
		            }
		        }
		      }
		  
			 try {
			        // Plays the merged file. Its completion goes to PlaybackListener as usual,
			        // which moves on to pendingTexts.
			        mediaPlayer.reset();
			        FileInputStream merged = context.openFileInput("speakthis.mp3");
			        FileDescriptor fd = merged.getFD();
					mediaPlayer.setDataSource(fd);
					merged.close();
					mediaPlayer.prepare();
					mediaPlayer.setVolume(volume/15, volume/15);
					// Set only once the file plays, so that a file that fails to play holds up no
					// later text.
					busy = true;
					mediaPlayer.start(); 																						

			      } catch (IllegalArgumentException e) {
			      } catch (IllegalStateException e) {
			      } catch (IOException e) {
			      }

    }
    
    private void initChineseNumerals() {
        // Rebuilt on every initialize call. SpeechToken.isNumeral reads it.
        chineseNumerals = new HashSet<String>();
        this.chineseNumerals.add("〇");
        this.chineseNumerals.add("一");
        this.chineseNumerals.add("二");
        this.chineseNumerals.add("三");
        this.chineseNumerals.add("四");
        this.chineseNumerals.add("五");
        this.chineseNumerals.add("六");
        this.chineseNumerals.add("七");
        this.chineseNumerals.add("八");
        this.chineseNumerals.add("九");
        this.chineseNumerals.add("十");
        this.chineseNumerals.add("百");
        this.chineseNumerals.add("千");
        this.chineseNumerals.add("万");
        this.chineseNumerals.add("亿");
        this.chineseNumerals.add("半");
        this.chineseNumerals.add("几");
    }
  
  private synchronized void processRequests() {
    
    // Set for the whole drain. The add methods call this method only when it is false.
    processing = true;
    
    SpeakRequest req = requestQueue.poll();
    String pinyin = null;
    while(req != null) {
      
      //request types: 0 = text, 1 = silence, 2 = pinyin
      if(req.getType() == 0) {
        pinyin = toPinyin(req.getText());
      } else if(req.getType() == 1) {
        pinyin = buildSilence(req.getDuration());
      } else if(req.getType() == 2) {
        pinyin = req.getPinyin();
      }
      
      // Requests that yield null or "", such as a silence shorter than 180 ms, are dropped.
      if(pinyin == null || "".equals(pinyin)) {
        req = requestQueue.poll();
        continue;
      }
      
      // trim removes the leading and trailing spaces so that the split in startSpeaking yields no
      // empty first syllable.
      pinyin = pinyin.trim();
      
      // While a run is busy, the text waits in pendingTexts instead of cutting off current
      // playback.
      if(busy) {
        pendingTexts.offer(pinyin);
        
      } else {
        startSpeaking(pinyin);
      }
      
      req = requestQueue.poll();
    }
    
    processing = false;
    
  }
  
  /**
   * Ends a run. state steps down one level (2→1 and 1→0, while 0 stays 0), and the callbacks learn
   * that speech finished.
   */
  final void resetState() {
    stopPending = false;
    busy = false;
    active = false;
    if(state == 2) {
      state = 1;
    } else if(state == 1) {
      state = 0;
    }
    notifyCallbacks();
  }
  
  private void releasePlayer() {
      
    // Release errors are ignored, so shutdown continues on to release the resources.
    if(mediaPlayer != null) {
      try {
        mediaPlayer.release();
      } catch (Exception e) {
      }
    }
    
  }
  
  private void initResources() {
      
    // The ResourceManager is created once and reused, but load runs on each call.
    if(resourceManager == null) {
      resourceManager = new ResourceManager(context);
    }
    
    resourceManager.load();    
  }
  
  private void releaseResources() {
    if(resourceManager != null) { 
      resourceManager.release();
    }
  }
  
  /**
   * Called while speaking, this sets state 2, which the next resetState lowers to 1. Called while
   * idle, it sets state 1 directly.
   */
  public void suspend() {
    if(active) {
      state = 2;
    } else {
      state = 1;
    }
  }
  
  public synchronized void addPause(long duration, int appendFlag) {
    
    if(!active) {
      active = true;
    }
    
    SpeakRequest req = new SpeakRequest(this,1);
    req.setDuration(duration);
    
    // appendFlag 0 drops queued requests and pendingTexts but leaves the text now playing. Any
    // other value appends.
    if(appendFlag == 0) {
      requestQueue.clear();
      pendingTexts.clear();
    }
    
    requestQueue.add(req);
    
    if(!processing) {
      processRequests();
    }    
  }
  
  public void registerCallback(TtsCallback callback) {
    if(callback != null) {
      callbacks.register(callback);
    }
  }
  
  public synchronized void speakText(String text, int appendFlag) {
	    
	  // Logs the selected voice and the enablement flags before queuing.
	  PrefUtil.logInfo("speakText VoiceType", PrefUtil.getVoice(context));
	  PrefUtil.logInfo("speakText FeatureFemaleProEnabled", PrefUtil.isFemaleProEnabled(context) + "");
	  PrefUtil.logInfo("speakText FeatureMaleProEnabled", PrefUtil.isMaleProEnabled(context) + "");

	  if((PrefUtil.getVoice(context).equals("female1") && !PrefUtil.isFemale1Enabled(context))
	          || (PrefUtil.getVoice(context).equals("female_pro") && !PrefUtil.isFemaleProEnabled(context))
	          || !PrefUtil.getVoice(context).equals("male_pro") || !PrefUtil.isMaleProEnabled(context)){
	  }
	    
      // active stays true until resetState, so isActive reports true from queuing until playback
      // finishes.
      if(!active) {
        active = true;
      }
      
      SpeakRequest req = new SpeakRequest(this,0);
      req.setText(text);
      
      if(appendFlag == 0) {
        requestQueue.clear();
        pendingTexts.clear();
      }
      
      requestQueue.add(req);    
      
      if(!processing) {
        processRequests();
      } 
      
    
    
  }
  
  public void initialize(Context context) {
    
    this.context = context;
    initChineseNumerals();
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnCompletionListener(new PlaybackListener(this));
    telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    initResources();
    
    //cache rule set (only used in pinyin conversion)
    if(replaceRules == null) {
      // Replace rules are loaded only once, and reloadResources refreshes them later.
      replaceRules = resourceManager.loadReplaceRules();
    }   
    
  }
  
  public void unregisterCallback(TtsCallback callback) {
    if(callback != null) {
      callbacks.unregister(callback);
    }
  }
  
  public synchronized void speakPinyin(String pinyin, int appendFlag) {
         
    if(!active) {
      active = true;
    }
    
    SpeakRequest req = new SpeakRequest(this,2);
    req.setPinyin(pinyin);
    
    if(appendFlag == 0) {
      requestQueue.clear();
      pendingTexts.clear();
    }
    
    requestQueue.add(req);    
    
    if(!processing) {
      processRequests();
    }
    
  }
  
  public void reloadResources() {
    // Reloads only when the manager is not loading and reports ready, then rereads the replace
    // rules from the reloaded manager.
    if(!ResourceManager.loading && resourceManager.isReady()) {
    releaseResources();
    initResources();
    replaceRules = resourceManager.loadReplaceRules();
    }
  }
  
  public boolean isActive() {
    return active;
  }
  
  void notifyCallbacks() {
    // Every beginBroadcast must be matched by finishBroadcast, which is why finishBroadcast sits
    // after the loop.
    final int n = callbacks.beginBroadcast();
    for (int i = 0; i < n; i++) {
      try {
        callbacks.getBroadcastItem(i).onComplete();
      } catch (RemoteException e) {
        // The RemoteCallbackList will take care of removing
        // the dead object for us.
      }
    }
    callbacks.finishBroadcast();
  }
  
  public synchronized void stop() {
    
    //clear state
    requestQueue.clear();
    // The queues are cleared first, so PlaybackListener has nothing left to start after the stop.
    pendingTexts.clear();
    segmentQueue.clear();
    
    // If a text is still speaking between syllables, stopPending is honored by the next
    // playSegment call.
    if(mediaPlayer.isPlaying()) {
      // Stopping a playing player sends no completion, so resetState is called here to clear busy
      // and notify the callbacks.
      mediaPlayer.stop();
      resetState();
    } else if(busy) {
      stopPending = true;
    }
    
  }
  
  public void shutdown() {
    
    // Stops call-state updates before the player is released, because CallStateListener uses
    // mediaPlayer.
    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    releasePlayer();
    releaseResources();
    
  }
  
}
