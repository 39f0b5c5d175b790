/*
 * Holds one queued request for TtsEngine. The type decides which field processRequests reads: 0
 * reads text, 1 reads duration and 2 reads pinyin.
 */
package com.norvimex.android.tts;

/**
 * Represents a request to synthesize text, pinyin or silence. 
 */
class SpeakRequest {
    /**
     * The type is fixed at construction because only the fields come with setters.
     */
    private int type;
    private String text;
    private String pinyin;
    private long duration;
    final TtsEngine engine;
    
    public SpeakRequest(TtsEngine engine, int type) {
      super();
      this.engine = engine;
      this.type = type;
    }
    
    public int getType() {
      return type;
    }
    
    public void setDuration(long duration) {
      this.duration = duration;
    }
    
    public void setText(String text) {
      this.text = text;
    }
    
    public String getText() {
      return text;
    }
    
    public void setPinyin(String pinyin) {
      this.pinyin = pinyin;
    }
    
    public String getPinyin() {
      return pinyin;
    }
    
    public long getDuration() {
      return duration;
    }
}
