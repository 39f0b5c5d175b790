/*
 * Holds one character of input and the pinyin syllable it maps to. TtsEngine.toPinyin creates one
 * per character and applies tone changes through these tests and setters, then reads getPinyin
 * back to build its output.
 */
package com.norvimex.android.tts;

/**
 * Represents a token of speech (i.e. a Chinese character with its pinyin syllable,
 * an english letter, a raw pinyin character or a silence placeholder). 
 */
class SpeechToken {
    private int type;
    private String original;
    private String pinyin;
    final TtsEngine engine;
    
    public SpeechToken(TtsEngine engine,int type, String original, String pinyin) {
      super();
      this.engine = engine;
      this.type = type;
      this.original = original;
      this.pinyin = pinyin;
    }
    
    public int getType() {
      return type;
    }
    
    public String getPinyin() {
      return pinyin;
    }
    
    /**
     * Pinyin takes the form initial_final_tone, for example "n_i_3", so the tone is read from the
     * suffix.
     */
    public boolean isThirdTone() {
      return pinyin.endsWith("_3");
    }
    
    public boolean isFourthTone() {
      return pinyin.endsWith("_4");
    }
    
    /**
     * Matches only when the original character is one of the engine's chineseNumerals, so tokens
     * without an original never match.
     */
    public boolean isNumeral() {
      return engine.chineseNumerals.contains(original);
    }
    
    public boolean isNeutralParticle() {
      return ("的".equals(original) && "d_e_3".equals(pinyin)) ||
             ("了".equals(original) && "l_e_3".equals(pinyin)) ||
             ("吧".equals(original) && "b_a_3".equals(pinyin)) ||
             ("着".equals(original) && "zh_e_3".equals(pinyin)) ||
             ("子".equals(original) && "z_i_3".equals(pinyin)) ||
             (("们".equals(original) || "們".equals(original)) && "m_en_3".equals(pinyin));
             
    }
    
    public boolean isBuNegation() {
      return ("不".equals(original) && "b_u_4".equals(pinyin));
    }
    
    public boolean isZhiOnly() {
      return ("只".equals(original) && "zh_i_3".equals(pinyin));
    }
    
    /**
     * replace changes every "_3" in the string, which turns "zh_i_3" into "zh_i_1".
     */
    public void thirdToFirstTone() {
      this.pinyin = this.pinyin.replace("_3", "_1");
    }
    
    public void thirdToSecondTone() {
      this.pinyin = this.pinyin.replace("_3", "_2");
    }
    
    /**
     * Used when 不 precedes a fourth tone: "b_u_4" becomes "b_u_2".
     */
    public void fourthToSecondTone() {
      this.pinyin = this.pinyin.replace("_4", "_2");
    }
  }
