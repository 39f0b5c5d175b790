package com.norvimex.android.tts;

public final class R {

    public static final class attr {
        public static final int GH_APPKEY = 2130771968;
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int info = 2130837505;
        public static final int infoicon = 2130837506;
    }

    public static final class id {
        public static final int about_copyright = 2131230720;
        public static final int about_seperatebar = 2131230722;
        public static final int about_support = 2131230721;
        public static final int about_text = 2131230723;
        public static final int activate_area = 2131230743;
        public static final int activate_button = 2131230744;
        public static final int blankAreaHolder = 2131230728;
        public static final int feature_desc = 2131230730;
        public static final int feature_name = 2131230729;
        public static final int feature_points = 2131230731;
        public static final int rootLayout = 2131230724;
        public static final int send_button = 2131230726;
        public static final int stop_button = 2131230727;
        public static final int text_to_listen = 2131230725;
        public static final int umeng_analyse_app = 2131230732;
        public static final int umeng_analyse_appIcon = 2131230733;
        public static final int umeng_analyse_description = 2131230737;
        public static final int umeng_analyse_notification = 2131230735;
        public static final int umeng_analyse_progress_bar = 2131230738;
        public static final int umeng_analyse_progress_text = 2131230734;
        public static final int umeng_analyse_title = 2131230736;
        public static final int voice_female1 = 2131230740;
        public static final int voice_female_pro = 2131230742;
        public static final int voice_male1 = 2131230739;
        public static final int voice_male_pro = 2131230741;
        public static final int volume = 2131230745;
        public static final int volumeValue = 2131230746;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int composition = 2130903041;
        public static final int consumepoints = 2130903042;
        public static final int features_buy = 2130903043;
        public static final int settings = 2130903044;
        public static final int umeng_analyse_download_notification = 2130903045;
        public static final int voiceset = 2130903046;
        public static final int volumeset = 2130903047;
    }

    public static final class raw {
        public static final int eula = 2131034112;
    }

    public static final class string {
        public static final int UMAppUpdate = 2131165279;
        public static final int UMBreak_Network = 2131165274;
        public static final int UMContentTooLong = 2131165252;
        public static final int UMDeleteFeedback = 2131165268;
        public static final int UMDeleteMsg = 2131165270;
        public static final int UMDeleteThread = 2131165266;
        public static final int UMDialog_InstallAPK = 2131165283;
        public static final int UMEmptyFbNotAllowed = 2131165251;
        public static final int UMFbList_ListItem_State_Fail = 2131165255;
        public static final int UMFbList_ListItem_State_ReSend = 2131165253;
        public static final int UMFbList_ListItem_State_Sending = 2131165254;
        public static final int UMFb_Atom_State_Resend = 2131165257;
        public static final int UMFb_Atom_State_Sending = 2131165256;
        public static final int UMFeedbackContent = 2131165262;
        public static final int UMFeedbackConversationTitle = 2131165260;
        public static final int UMFeedbackListTitle = 2131165259;
        public static final int UMFeedbackSummit = 2131165263;
        public static final int UMFeedbackTitle = 2131165261;
        public static final int UMFeedbackUmengTitle = 2131165258;
        public static final int UMGprsCondition = 2131165277;
        public static final int UMNewReplyAlertTitle = 2131165265;
        public static final int UMNewReplyFlick = 2131165271;
        public static final int UMNewReplyHint = 2131165273;
        public static final int UMNewReplyTitle = 2131165272;
        public static final int UMNewVersion = 2131165276;
        public static final int UMNotNow = 2131165281;
        public static final int UMResendFeedback = 2131165269;
        public static final int UMToast_IsUpdating = 2131165282;
        public static final int UMUpdateNow = 2131165278;
        public static final int UMUpdateTitle = 2131165275;
        public static final int UMUpdatingNow = 2131165280;
        public static final int UMViewFeedback = 2131165267;
        public static final int UMViewThread = 2131165264;
        public static final int aboutPrefSummary = 2131165192;
        public static final int aboutPrefTitle = 2131165191;
        public static final int about_copyright = 2131165211;
        public static final int about_support = 2131165212;
        public static final int about_text = 2131165210;
        public static final int about_title = 2131165209;
        public static final int activate = 2131165233;
        public static final int activateDetail = 2131165241;
        public static final int activated = 2131165236;
        public static final int activationSummary = 2131165235;
        public static final int app_name = 2131165184;
        public static final int cancel = 2131165218;
        public static final int check_alipay_version = 2131165242;
        public static final int check_sign_failed = 2131165247;
        public static final int close = 2131165213;
        public static final int composition_title = 2131165198;
        public static final int confirm = 2131165217;
        public static final int confirm_install = 2131165245;
        public static final int confirm_install_hint = 2131165244;
        public static final int eula_accept = 2131165215;
        public static final int eula_refuse = 2131165216;
        public static final int eula_title = 2131165214;
        public static final int feature_buy_female1Title = 2131165220;
        public static final int feature_buy_femaleProTitle = 2131165223;
        public static final int feature_buy_maleProTitle = 2131165226;
        public static final int feature_buy_rmvAdsTitle = 2131165229;
        public static final int feature_desc = 2131165238;
        public static final int feature_fee = 2131165240;
        public static final int feature_female1 = 2131165219;
        public static final int feature_female1Summary = 2131165221;
        public static final int feature_femalePro = 2131165222;
        public static final int feature_femaleProSummary = 2131165224;
        public static final int feature_malePro = 2131165225;
        public static final int feature_maleProSummary = 2131165227;
        public static final int feature_name = 2131165237;
        public static final int feature_points = 2131165239;
        public static final int feature_rmvAds = 2131165228;
        public static final int feature_rmvAdsSummary = 2131165230;
        public static final int featuresActivation = 2131165234;
        public static final int femaleVoice1 = 2131165204;
        public static final int femaleVoicePro = 2131165206;
        public static final int getting_package = 2131165243;
        public static final int initDataSummary = 2131165194;
        public static final int initDataTitle = 2131165193;
        public static final int maleVoice1 = 2131165205;
        public static final int maleVoicePro = 2131165207;
        public static final int menu_pay = 2131165285;
        public static final int notActivated = 2131165231;
        public static final int notActivatedDesc = 2131165232;
        public static final int order_info_failed = 2131165248;
        public static final int order_server_url = 2131165287;
        public static final int paying_now = 2131165250;
        public static final int prop_name = 2131165286;
        public static final int purchase_title = 2131165284;
        public static final int remote_call_failed = 2131165249;
        public static final int send = 2131165196;
        public static final int speakInputPrefSummary = 2131165188;
        public static final int speakInputPrefTitle = 2131165187;
        public static final int speakSamplePrefSummary = 2131165186;
        public static final int speakSamplePrefTitle = 2131165185;
        public static final int speechRatePrefSummary = 2131165190;
        public static final int speechRatePrefTitle = 2131165189;
        public static final int stop = 2131165197;
        public static final int text_to_listen_hint = 2131165195;
        public static final int tip = 2131165246;
        public static final int voice = 2131165203;
        public static final int voiceInsTip = 2131165202;
        public static final int voiceSelect = 2131165201;
        public static final int voiceSummary = 2131165208;
        public static final int volume = 2131165199;
        public static final int volumeSummary = 2131165200;
    }

    public static final class array {
        public static final int UMageList = 2131099649;
        public static final int UMgenderList = 2131099650;
        public static final int speech_rate_options = 2131099648;
    }

    public static final class xml {
        public static final int features_buy = 2130968576;
        public static final int settings = 2130968577;
    }

    public static final class styleable {
        public static final int[] GuoheAdLayoutStyleable = {R.attr.GH_APPKEY};
        public static final int GuoheAdLayout_GH_APPKEY = 0;
    }
}
