/*
 * Sets up the game's global static state in two steps that run one after the other. initConstants
 * fills static fields across many classes with start values: null references, palette colors,
 * ten-language text tables, prices, reward numbers and timing numbers. initServices then creates
 * the startup screen, the currency store and the puzzle loader, and loads saved data. Every value
 * lives in a static field, so the two methods share state only through those fields, and each
 * returns 0 on every path.
 */
package com.valritor.mega2;

/**
 * Besides running the two setup steps, it keeps service references and ad, rating and interstitial
 * settings in its own static fields.
 */
class GameBootstrap {
  static CurrencyStore currencyStore;
  static PuzzleLoader puzzleLoader;
  static int rateMode;
  static AdManager adConfig;
  static String rewardedAdUnit;
  static BitmapFont lightFont;
  static NotificationScheduler notificationScheduler;
  static String[] storeUrls;
  static String[] appIdentifiers;
  static boolean rateRequestShown;
  static boolean interstitialsOn;
  static int interstitialInterval;
  static int firstInterstitialIn;

  /**
   * Apart from SaveStore.load, GameEngine.instance, System.getProperty and a few constructors, the
   * body is a sequence of plain stores that read nothing back. It resets currencyStore,
   * puzzleLoader, GameState.screen and the SaveData references to null. Calling it again after
   * initServices would therefore throw away what initServices built.
   */
  public static int initConstants() {
    // The stage is 60 at this point; initServices lowers it to 30.
    GameState.stage = 60;
    GameHub.navigator = null;
    GameHub.appDelegate = null;
    GameHub.platform = GameEngine.instance();
    GameState.screen = null;
    JsonToken.pool = new JsonToken().set(-1, null);
    // Save data is already loaded here, in the constants step, before any service object exists.
    GameState.saveData = SaveStore.load();
    Base64.decodeTable = Util.emptyInts;
    // This is the standard Base64 alphabet. Index 0 to 25 are the capitals, 26 to 51 the small
    // letters, 52 to 61 the digits, 62 is '+' and 63 is '/'. For example, 27 maps to 'b'.
    Base64.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    Signature.signatureHex = "30820268308201d102044a9c4610300d06092a864886f70d0101040500307a31007130950616c6f20416c746f31183016060355040a130f46616365626f6f6b20403131446616365626f6f6b20436f72706f726174696f6e3020170d3039303833355040613025553310b30090603550408130243413112301006035504071309506653111300f060355040b130846616365626f6f6b311d301b060355040313144660101050003818d0030818902818100c207d51df8eb8c97d93ba0c8c1002c928fae0c434f500e6c131f4a2834f987fc46406115de2018ebbb0d5a3c261bd97581ccf5da1a2d54aa103b8a13c0dbc10203010001300d06092a864886f70d0101040504007529c446a70175c5a900d5141812866db46be6559e2141616483998211f4a6571b6469b232d8e768a7f7ca04f7abe4a775615916c07940656b58717457b42bd";
    currencyStore = null;
    SaveData.saveRoot = null;
    GameState.levelIndex = -1;
    SaveData.activeProfile = null;
    // This array has one flag per language index, in the order of the codes on the next line.
    // Index 0, 1, 2, 3, 5 and 6 (en, fr, ru, es, de, it) get 1; index 4, 7, 8 and 9 (pt, zh, ja,
    // ko) get 0.
    IntTables.languageOn = new int[] { 1, 1, 1, 1, 0, 1, 1, 0, 0, 0 };
    // These ten codes fix the language index used by every ten-entry text array below. For
    // example, index 2 is "ru", so playLabels[2] is "ИГРАТЬ".
    GameState.levelNames = new String[] { "en", "fr", "ru", "es", "pt", "de", "it", "zh", "ja", "ko" };
    GameState.currentScene = null;
    puzzleLoader = null;
    Assets.device = null;
    Assets.renderState = new RenderState().self();
    SpriteSheet.counter = 0;
    Flags.core = null;
    NativeBridge.backend = null;
    // View size starts at zero. displayModes is a zero-length array rather than null, so a loop
    // over it runs no times instead of failing.
    GameHub.viewWidth = 0;
    GameHub.viewHeight = 0;
    GameHub.displayModes = new DisplayMode[0];
    GameHub.currentMode = null;
    Assets.canvas = null;
    Json.prettyPrint = false;
    Json.indentLevel = 0;
    GameHub.updateRate = 0;
    GameState.soundPlayer = null;
    Json.escapeNonAscii = true;
    Json.escapeSlash = true;
    GameState.timeScale = 0.0F;
    GameState.frameCount = 4;
    GameState.dirty = false;
    GameState.sceneQueue = new SceneList().clear();
    AsyncEventManager.activeSource = null;
    AsyncEventManager.sources = new ListenerList().self();
    ListenerList.empty = null;
    GameState.paused = false;
    // rateMode starts at 0, and the services set up later move it forward from here.
    rateMode = 0;
    RandomState.seed = 1234;
    adConfig = null;
    // The default base address is stored first, so the property lookup on the next line has it to
    // fall back on when the property is not set.
    AdManager.cloudBaseUrl = "https://apps.example/ads/";
    // The setting cloudBaseUrl (a system property) points the ad config at another server.
    AdManager.cloudBaseUrl = System.getProperty("cloudBaseUrl", AdManager.cloudBaseUrl);
    AdNetwork.instance = null;
    // This is an empty string rather than null, so the ad unit id can be checked or joined without a
    // null test.
    rewardedAdUnit = "";
    GameTables.nightModeOn = false;
    GameState.imageLoader = new AssetLoader().create();
    // Every color in this method is a three-int array, and all of its values lie between 0 and
    // 255.
    Colors.textDark = new int[] { 56, 56, 56 };
    Colors.shadow = Util.emptyInts;
    // Each of the five row arrays is also kept in its own field, and presetRows and buttonColors
    // hold the same outer array, so writing an element through any of these names changes what the
    // others see.
    GameTables.presetRows = GameTables.buttonColors = (new int[][] { GameTables.paletteRed = (new int[] { 235, 95, 80 }), GameTables.paletteOrange = (new int[] { 254, 148, 88 }), GameTables.paletteYellow = (new int[] { 254, 207, 65 }), GameTables.paletteGreen = (new int[] { 144, 184, 111 }), GameTables.paletteBlue = (new int[] { 112, 168, 255 }) });
    // These native language names follow the same ten-slot order as the language codes.
    Texts.languageNames = new String[] { "English", "Français", "Русский", "Español", "Português", "Deutsch", "Italiano", "中文", "日本語", "한국어" };
    Colors.white = new int[] { 255, 255, 255 };
    ScaleHolder.scale = 1.0F;
    Notices.current = null;
    lightFont = null;
    Notices.pending = null;
    Texts.playLabels = new String[] { "PLAY", "JOUER", "ИГРАТЬ", "JUGAR", "JOGAR", "SPIEL", "GIOCARE", "玩", "遊ぶ", "플레이" };
    Colors.darkGray = new int[] { 64, 64, 64 };
    Texts.resetLabels = new String[] { "RESET", "RESET", "ОЧИСТИТЬ", "RESET", "RESETAR", "ZURÜCKSTELLEN", "RESET", "重置", "リセット", "재설정" };
    Colors.offWhite = new int[] { 248, 248, 248 };
    Colors.dimGray = new int[] { 96, 96, 96 };
    // Some warnings carry explicit newlines and others are one long line, so whatever lays them
    // out gets both forms.
    Texts.resetWarnings = new String[] { "All progress\nwill be erased!", "Tout progres\nsera effacé!", "Все уровни\nбудут очищены!", "¡Todo progreso sera borrado!", "Todo progresso será apagado!", "Alle Fortschritte werden gelöscht!", "Tutti i livelli saranno azzerati!", "所有进度都会被删除！", "すべての進行状況\nが消去されます！", "모든 진행 사항이 지워집니다!" };
    Texts.cancelLabels = new String[] { "CANCEL", "ANNULER", "ОТМЕНИТЬ", "ANULAR", "CANCELAR", "KÜNDIGEN", "CANCELLARE", "取消", "キャンセルする", "취소" };
    Texts.languageLabels = new String[] { "language", "langue", "язык", "lengua", "língua", "Sprache", "lingua", "语言", "言語", "언어" };
    Colors.lightGray = new int[] { 224, 224, 224 };
    Texts.installLabels = new String[] { "INSTALL", "INSTALLEZ", "УСТАНОВИТЬ", "INSTALAR", "INSTALAR", "INSTALLIEREN", "INSTALLARE", "安装", "インストールする", "설치" };
    Colors.gray = new int[] { 128, 128, 128 };
    // There is one letter per language, in the same order as the codes. The letters do not always
    // match the code: index 5, "de", is "g", and index 7, "zh", is "c".
    GameState.productionLevelNames = new String[] { "e", "f", "r", "s", "p", "g", "i", "c", "j", "k" };
    StoreManager.instance = null;
    Shop.billingManager = null;
    RecordList.lastItem = null;
    // This scheduler is created during the constants step, while the other service fields stay
    // null until initServices runs.
    notificationScheduler = new NotificationScheduler();
    BonusData.profile = null;
    // The two start balances are indexed together with BonusData.rewardSlots, which also has two
    // entries.
    CurrencyStore.startBalances = new int[] { 125, 10 };
    BonusData.bonusCount = 10;
    BonusData.step = 1;
    BonusData.baseReward = 3;
    BonusData.stepReward = 25;
    BonusData.rewardStep = 24;
    // The zh, ja and ko slots (index 7 to 9) in this table and in several TextTables arrays below
    // are empty strings, so looking one up for those languages gives "".
    TextTables.bonusNoticeTitles = new String[] { "Bonus coins delivered", "Jetons bonis livrés", "Призовые монеты готовы", "Recibiste un bono", "Você recebeu um bônus", "Sie erhielten einen Bonus", "Hai ricevuto un bonus", "", "", "" };
    TextTables.bonusNoticeTexts = new String[] { "Touch to collect your prize.", "Appuyer pour collecter votre prix.", "Нажмите чтобы получить приз.", "Toque aquí para recoger su premio.", "Toque aqui para recolher o seu prémio.", "Tippen Sie hier, um Ihren Preis zu sammeln.", "Toccare qui per ritirare il premio.", "", "", "" };
    Texts.pleaseWaitLabels = new String[] { "please wait", "chargement en cours", "подождите пожалуйста", "espere por favor", "aguarde por favor", "bitte warten", "attendere prego", "请稍候", "お待ちください", "잠시 기다려 주십시오" };
    Texts.coinLabels = new String[] { "coins", "pièces", "монет", "monedas", "créditos", "Münzen", "monete", "硬币", "コイン", "코인" };
    Texts.bonusNotes = new String[] { "Thank you for playing!", "Merci de jouer!", "Спасибо! Заходите почаще.", "Gracias a jugar!", "Obrigado a jogar!", "Vielen Dank zu spielen!", "Grazie di giocare!", "", "", "" };
    Texts.rewardTitles = new String[] { "BONUS", "BONUS", "ПРИЗ", "BONUS", "BONUS", "BONUS", "BONUS", "奖励", "ボーナス", "보너스" };
    Texts.okLabels = new String[] { "ok", "ok", "ок", "ok", "ok", "ok", "ok", "好", "OK", "확인" };
    Colors.charcoal = new int[] { 48, 48, 48 };
    Colors.silver = new int[] { 192, 192, 192 };
    Colors.mediumGray = new int[] { 160, 160, 160 };
    // Each role shares the array of one grey above.
    Colors.primary = Colors.textDark;
    Colors.secondary = Colors.gray;
    Colors.accent = Colors.silver;
    Colors.highlight = Colors.dimGray;
    Colors.defaultText = Colors.white;
    Colors.noTint = Colors.white;
    Colors.tint = Colors.charcoal;
    Colors.nightBackground = Colors.charcoal;
    Colors.nightPanel = Colors.darkGray;
    Colors.nightText = Colors.lightGray;
    Colors.nightSubtitle = Colors.mediumGray;
    Colors.dayText = Colors.darkGray;
    Colors.dayTitle = Colors.textDark;
    Colors.daySubtitle = Colors.gray;
    Colors.labelMuted = Colors.lightGray;
    Colors.LABEL_TINT = Colors.lightGray;
    Colors.PANEL_TINT = Colors.textDark;
    // white is shared by defaultText, noTint and Util.defaultStyle, so changing one element
    // through any of the three names changes all of them.
    Util.defaultStyle = Colors.white;
    // each pair of fields shares one array instance
    int[] orange = { 249, 168, 37 };
    GameTables.amber = orange;
    GameTables.coinColor = orange;
    int[] purple = { 140, 88, 162 };
    GameTables.violet = purple;
    GameTables.tokenColor = purple;
    // currencyColors holds the shared orange and purple arrays, not copies, so editing a row here also
    // edits amber, coinColor, violet or tokenColor.
    GameTables.currencyColors = (new int[][] { orange, purple });
    Texts.tipTitles = new String[] { "GET COINS", "COMMANDER", "ЕЩЕ МОНЕТ", "PEDIR MONEDAS", "ADQUIRIR CRÉDITOS", "MÜNZEN HOLEN", "RICEVERE MONETE", "获得硬币", "コインをゲット", "코인 받기" };
    TextTables.tokenLabels = new String[] { "tokens", "jetons", "жетоны", "fichas", "fichas", "jetons", "fiche", "", "", "" };
    // Each language row names four packs. Only the en, es and de rows put a %1 placeholder in the
    // first three names; the other rows are fixed words, where a replacement of %1 finds nothing.
    TextTables.packNames = new String[][] { { "SOME %1", "MORE %1", "MANY %1", "FORTUNE" }, { "BRONZE", "ARGENT", "OR", "FORTUNE" }, { "НЕМНОГО", "БОЛЬШЕ", "МНОГО", "СО ВКУСОМ" }, { "UNAS %1", "MÁS %1", "MUCHAS %1", "FORTUNA" }, { "BRONZE", "PRATA", "OURO", "SORTE" }, { "EINIGE %1", "MEHR %1", "VIELE %1", "VERMÖGEN" }, { "BRONZO", "ARGENTO", "ORO", "FORTUNA" }, { "一些硬币", "更多硬币", "很多硬币", "超多硬币" }, { "何枚かのコイン", "より多くのコイン", "沢山のコイン", "財産" }, { "일부 코인", "추가 코인", "많은 코인", "재산" } };
    Texts.pricePrefixes = new String[] { "for", "pour", "за", "por", "por", "für", "per", "只要", "するために", "다음에 대한" };
    // Columns line up with packNames; an empty tag means that pack shows no badge, and the zh,
    // ja and ko rows have no badges at all.
    TextTables.packBadges = new String[][] { { "", "MOST POPULAR", "", "BEST VALUE" }, { "", "PLUS POPULAIRE", "", "MEILLEURE VALEUR" }, { "", "ПОЛЬЗУЕТСЯ СПРОСОМ", "", "ДЕШЕВО И" }, { "", "MÁS POPULAR", "", "MEJOR VALOR" }, { "", "MAIS POPULAR", "", "MELHOR VALOR" }, { "", "POPULÄRSTE WAHL", "", "BESTEN WERT" }, { "", "PIÙ POPOLARE", "", "SCELTA MIGLIORE" }, { "", "", "", "" }, { "", "", "", "" }, { "", "", "", "" } };
    // All four margins are 100.
    GameTables.patchMargins = (new int[] { 100, 100, 100, 100 });
    Texts.readyLabels = new String[] { "free", "gratuit", "даром", "gratuito", "grátis", "kostenlos", "gratis", "免费", "フリー", "무료" };
    Texts.getLabels = new String[] { "get", "demander", "добавить", "pedir", "adquira", "erhalten", "acquisire", "获得", "ゲット", "받기" };
    TextTables.videoOfferLabels = new String[] { "WATCH VIDEO", "REGARDER UNE VIDÉO", "СМОТРЕТЬ ВИДЕО", "MIRAR UN VIDEO", "OLHE UM VIDEO", "VIDEO ANGUCKEN", "GUARDA UN VIDEO", "", "", "" };
    BonusData.rewardSlots = (new int[] { 10, 5 });
    TextTables.tokenPickerTitles = new String[] { "GET TOKENS", "COMMANDER", "КУПИТЬ ЖЕТОНОВ", "ADQUIRIR FICHAS", "ADQUIRIR FICHAS", "JETONS HOLEN", "ACQUISIRE FICHE", "", "", "" };
    // storeUrls and appIdentifiers both have eight entries, so an index that is valid in one is
    // valid in the other. Slot 0 is empty in both arrays.
    storeUrls = new String[] { "", "market://details?id=", "amzn://apps/android?p=", "market://details?id=", "itms-apps://itunes.apple.com/app/id", "com.bn.sdk.shop.details", "", "zune:navigate?appId=" };
    Easing.initialized = false;
    // All 31 easing slots start null, and initialized is false, so nothing in the table is usable
    // until it is filled.
    Easing.easings = new Interpolator[31];
    TextTables.stopButtonLabels = new String[] { "STOP", "ARRÊTER", "СТОП", "DETENER", "PARE", "HALT", "STOP", "", "", "" };
    BonusData.rewardIndex = 5;
    TextTables.startButtonLabels = new String[] { "START", "COMMENCER", "ПУСК", "INICIO", "INÍCIO", "START", "AVVIO", "", "", "" };
    appIdentifiers = new String[] { "", "com.valritor.mega2", "com.valritor.mega2", "com.valritor.mega2", "", "", "", "YOUR_STORE_APP_ID" };
    rateRequestShown = false;
    // Most reward texts start with a space or line break, and most opinion texts start with a
    // period or line break, so they are written to follow on from the request text. The %1 in each
    // reward text marks where a coin count goes.
    Texts.rateRequestTexts = new String[] { "If you like this game,\nplease rate it", "Si vous aimez ce jeu,\ns.v.p. donnez-nous votre opinion", "Если игра понравилась, напиши отзыв", "Si les gusta este juego, por favor, denos su opinión", "Se você curte esse jogo, por favor avalie", "Wenn Ihnen dieses Spiel spass macht, bewerten Sie es", "Se ti piace questo gioco,\nper favore dacci il tuo commento", "如果您喜欢这个游戏，\n请为它评分", "このゲームをお楽しみいただけましたら、\n評価をお願いいたします", "이 게임이 마음에 드시면, 평가해 주세요" };
    Texts.rateRewardTexts = new String[] { "\nand receive\nextra %1 coins.", "\net recevez\n%1 pièces de plus.", " и получи %1 монет!", " y reciben %1 monedas suplementarias.", " e receba %1 créditos extras.", " und erhalten Sie %1 extra Münzen.", " e ricevere un extra di %1 monete.", "\n并获得额外的%1个硬币。", "\n評価いただくと、\nコインを%1枚獲得していただけます", " 그리고 추가 %1개의 코인을 받을 수 있습니다." };
    BonusData.rewardCount = 50;
    Texts.opinionTexts = new String[] { ".\nYour opinion matters!", ".\nVotre opinion est important!", ".\nТвое мнение очень важно!", ".\n¡Su opinión es muy importante!", ".\nSua opinião é importante!", ".\nIhre Meinung ist uns wichtig!", ".\nLa tua opinione è importante!", "。\n您的意见很重要！", "また是非、\n皆様のご意見をお聞かせください", ". 여러분의 의견은 소중합니다!" };
    Texts.rateLabels = new String[] { "RATE", "CRITIQUER", "ОТЗЫВ", "CRITICAR", "AVALIAR", "BEWERTEN", "CRITICARE", "评分", "評価する", "평가" };
    Texts.closeLabels = new String[] { "CLOSE", "FERMER", "ЗАКРЫТЬ", "CERRAR", "ENCERRAR", "SCHLIESSEN", "TERMINARE", "关闭", "閉じる", "닫기" };
    Texts.remindLaterLabels = new String[] { "remind me later", "le rappeler plus tard", "напомни позже", "recordarlo más tarde", "lembrar depois", "erinnern Sie mich später", "ricorda in seguito", "稍后提醒我", "後で通知してください", "나중에 알림" };
    GameScreen.lastSelected = 0;
    Texts.levelLabels = new String[] { "level", "niveau", "уровень", "nivel", "nível", "Ebene", "livello", "等级", "レベル", "레벨" };
    Texts.solvedLabels = new String[] { "solved", "complété", "решено", "resuelto", "resolvido", "gelöst", "risolto", "已解答", "解決済み", "해결" };
    // The zh entry is "/" rather than a word, for an "x / y" form.
    Texts.ofLabels = new String[] { "of", "sur", "из", "de", "de", "von", "di", "/", "の", "의" };
    GameTables.presetIndex = 0;
    Texts.levelUnlockedTexts = new String[] { "next level is unlocked", "le prochain niveau est maintenant débarré", "следующий уровень теперь открыт", "el próximo nivel ya está disponible", "próximo nível está desbloqueado", "nächste Stufe ist nun freigeschaltet", "Il livello successivo è ora sbloccato", "下一等级已解锁", "次のレベルがアンロックされました", "다음 레벨이 잠금해제됩니다." };
    Texts.spinnerTitles = new String[] { "HELP", "AIDE", "ПОДСКАЗКА", "AYUDA", "AJUDA", "HILFE", "ASSISTENZA", "帮助", "ヘルプ", "도움말" };
    // Each language row has three actions in the same order as the three targets in
    // hintTargets, so an action and its target share one column index.
    TextTables.hintActions = new String[][] { { "REVEAL", "REVEAL", "SHUFFLE" }, { "DÉVOILER", "DÉVOILER", "MÉLANGER" }, { "ПОКАЗАТЬ", "ПОКАЗАТЬ", "ПЕРЕТАСОВАТЬ" }, { "REVELAR", "REVELAR", "MEZCLAR" }, { "MOSTRAR", "MOSTRAR", "MISTURAR" }, { "ZEIGEN", "ZEIGEN", "MISCHEN" }, { "RIVELARE", "RIVELARE", "MESCOLARE" }, { "显示", "显示", "重置" }, { "表示する", "表示する", "シャッフルする" }, { "표시하기", "표시하기", "섞기" } };
    // The target columns are 0 "one letter", 1 "one word" and 2 "all tiles".
    TextTables.hintTargets = new String[][] { { "one letter", "one word", "all tiles" }, { "une lettre", "un mot", "toutes les tuiles" }, { "одну букву", "одно слово", "все буквы" }, { "una letra", "una palabra", "todas las letras" }, { "duma letra", "uma palavra", "todas as letras" }, { "ein Buchstabe", "ein Wort", "alle Buchstaben" }, { "una lettera", "una parola", "tutte le lettere" }, { "一个字母", "一个单词", "所有字母" }, { "1文字", "1ワード", "すべての文字" }, { "1글자", "한 단어", "모든 글자" } };
    // Only two hint costs are set here. A word hint costs four times a letter hint: 100 against
    // 25.
    CurrencyStore.letterHintCost = 25;
    CurrencyStore.wordHintCost = 100;
    Texts.tutorialTitles = new String[] { "RULES", "RÈGLEMENTS", "ПРАВИЛА", "REGLAS", "REGRAS", "REGELN", "REGOLAMENTO", "规则", "ルール", "규칙" };
    // Unlike the other text tables, the outer array has only three rows, one per rule text kind:
    // word hints, photo and video. Each row holds ten language strings. An index must first pick
    // the kind (0 to 2) and then the language; indexing the outer array with a language index
    // above 2 throws ArrayIndexOutOfBoundsException.
    TextTables.ruleTexts = new String[][] { { "Tap a word to select it.\n\nUse the hint below to guess the word.\n\nRepeat until the puzzle is solved.", "Appuyez sur un mot pour le sélectionner. Utilisez l'indice ci-dessous pour deviner le mot.\n\nRépétez jusqu'à ce que le puzzle soit résolu.", "Реши кроссворд, используя подсказки ниже.\n\nНажми на любое слово, чтобы на него переключиться.", "Toque una palabra para seleccionarla. Use la sugerencia a continuación para adivinar la palabra.\n\nRepita hasta que se resuelva el rompecabezas.", "Toque uma palavra para selecioná-la. Use a dica abaixo para adivinhar a palavra.\n\nRepita até que o enigma seja resolvido.", "Tippe auf ein Wort, um es auszuwählen. Verwende den folgenden Hinweis, um das Wort zu erraten.\n\nWiederholen, bis das Rätsel gelöst ist.", "Toccare una parola per selezionarla. Usare il suggerimento sottostante per indovinare la parola.\n\nRipetere fino a quando il puzzle non è risolto.", "", "", "" }, { "Find all words using photo as hint.\n\nTap a word to select it.\n\nTap the photo to zoom in for a closer look.", "Trouver tous les mots en utilisant l'image comme indice.\n\nAppuyez sur la photo pour la voir de plus près.", "Найди все слова используя фотографию для подсказки.\n\nНажми на фотографию, чтобы ее увеличить.", "Buscar todas las palabras usando la foto como indirecta.\n\nToque la fotografía para verla más grande.", "Encontre todas as palavras usando a foto como dica.\n\nToque numa palavra para selecioná-la.\n\nToque na foto para enfaixá-la.", "Finde alle Wörter mit dem Foto als Hinweis.\n\nTippen Sie auf ein Wort, um es auszuwählen.\n\nTippen Sie auf das Foto, um es zu vergrößern", "Trova tutte le parole usando la foto come suggerimento.\n\nTocca una parola per selezionarla.\n\nTocca la foto per ingrandirla.", "", "", "" }, { "Find all the words using the video as hint.\n\nTap a word to select it.\n\nTap the video to zoom in for a closer look.", "Trouvez tous les mots en utilisant la vidéo comme conseil.\n\nTapez un mot pour le sélectionner.\n\nTapez sur la vidéo pour voir de plus près.", "Найти все слова, используя видео в качестве подсказки.\n\nНажмите слово, чтобы выбрать его.\n\nНажмите на видео, чтобы его увеличить.", "Encuentra todas las palabras usando el video como pista.\n\nToca una palabra para seleccionarla.\n\nToca el video para enlage.", "Encontre todas as palavras usando o vídeo como dica.\n\nToque numa palavra para selecioná-la.\n\nToque no vídeo para enfiá-lo.", "Finde alle Wörter mit dem Video als Hinweis.\n\nTippen Sie auf ein Wort, um es auszuwählen.\n\nTippe auf das Video, um es zu vergrößern.", "Trova tutte le parole usando il video come suggerimento.\n\nTocca una parola per selezionarla.\n\nTocca il video per ingrandire.", "", "", "" } };
    interstitialsOn = false;
    // firstInterstitialIn must stay at or below interstitialInterval: the first ad comes no later than the usual gap.
    interstitialInterval = 11;
    firstInterstitialIn = 2;
    // cumulative letter frequency tables for the Latin (26 letters) and Cyrillic (33 letters) alphabets
    LetterStats.latinCumulative = new float[] { 0.0F, 0.08167F, 0.09659F, 0.12441F, 0.16694F, 0.29396F, 0.31624F, 0.33639F, 0.39733F, 0.46699F, 0.46852F, 0.47624F, 0.51649F, 0.54055F, 0.60804F, 0.68311F, 0.7024F, 0.70335F, 0.76322F, 0.82649F, 0.91705F, 0.94463F, 0.95441F, 0.97801F, 0.97951F, 0.99925F, 1.0F };
    // The Cyrillic table has 34 entries built the same way. Its last slot is only 1.0 − 0.9996 =
    // 0.0004 wide.
    LetterStats.cyrillicCumulative = new float[] { 0.0F, 0.07497F, 0.09243F, 0.13765F, 0.15562F, 0.18577F, 0.27291F, 0.28259F, 0.30006F, 0.37433F, 0.38611F, 0.41974F, 0.46167F, 0.49281F, 0.5572F, 0.6671F, 0.69505F, 0.74266F, 0.79756F, 0.86235F, 0.8871F, 0.889F, 0.89968F, 0.90417F, 0.91905F, 0.92583F, 0.93033F, 0.94041F, 0.96007F, 0.96796F, 0.97115F, 0.97844F, 0.9996F, 1.0F };
    BonusData.rewardTotal = 1;
    // The es, pt and de rows hold five sentences and the rest hold four. A pick within a row must
    // be bounded by that row's own length, not by a fixed 4.
    Texts.winSentences = new String[][] { { "Excellent!", "Perfect!", "Well done!", "Good job!" }, { "Excellent!", "Parfait!", "Félicitations!", "Bravo!" }, { "Отлично!", "Замечательно!", "Успех!", "Браво!" }, { "¡Excelente!", "¡Correcto!", "¡Perfecto!", "¡Muy bien!", "¡Qué bien!" }, { "Excelente!", "Correto!", "Perfeito!", "Muito bem!", "Bravo!" }, { "Ausgezeichnet!", "Richtig!", "Perfekt!", "Gut gemacht!", "Good job!" }, { "Eccellente!", "Perfetto!", "Congratulazione!", "Brava!" }, { "太棒了！", "完美！", "很好！", "不错！" }, { "素晴らしい！", "パーフェクト！", "お見事！", "よくできました！" }, { "멋집니다!", "완벽합니다!", "잘했습니다!", "우수합니다!" } };
    Texts.nextLabels = new String[] { "NEXT", "SUIVANT", "ДАЛЬШЕ", "SIGUIENTE", "PRÓXIMO", "NÄCHSTE", "CONTINUARE", "下一个", "次へ", "다음" };
    Texts.purchaseOkTitles = new String[] { "SUCCESS", "SUCCÈS", "УСПЕШНО", "ÉXITO", "PARABÉNS", "ERFOLG", "SUCCESSO", "成功", "成功しました", "성공" };
    // Each language row lists the same five outcomes in the same order: thanks, cancelled,
    // unavailable, purchases disabled and request error. A column index therefore means the same
    // outcome in every language.
    Texts.purchaseMessages = new String[][] { { "Thank you for your purchase", "Purchase is cancelled", "Service is unavailable", "In-app purchases are disabled", "Purchase request error" }, { "Merci pour votre achat", "Votre achat est annulé", "Service non disponible", "Les achats internes sont hors service", "Demande d'achat erreur" }, { "Спасибо за покупку", "Покупка отменена", "Сервис недоступен", "Магазин недоступен", "Ошибка при запросе" }, { "Gracias por su compra", "Compra anulada", "El servicio no está disponible", "Las compras están fuera de servicio", "Error en el pedido" }, { "Obrigado pela compra", "Sua compra foi cancelada", "Serviço está indisponível", "Compras internas estão desativadas", "Erro no processamento da compra" }, { "Vielen Dank für Ihren Kauf", "Kauf ist abgebrochen", "Dienst ist nicht verfügbar", "In-app-Kauf nicht aktiviert", "Kaufanfrage Fehler" }, { "Grazie per il vostro acquisto", "Il tuo acquisto viene annullato", "Servizio non disponibile", "Acquisti interni sono spenti", "Errore di richiesta di acquisto" }, { "感谢您的购买", "购买已取消", "服务不可用", "应用内购买已被禁用", "购买请求错误" }, { "ご購入ありがとうございます", "購入がキャンセルされました", "サービスをご利用いただけません", "アプリ内購入は無効に設定されています", "購入リクエスト エラー" }, { "구매해주셔서 감사합니다.", "구매가 취소됩니다.", "서비스를 사용할 수 없습니다", "인앱 구매를 사용할 수 없습니다", "구매 요청 오류" } };
    Texts.purchaseFailTitles = new String[] { "CANCELLED", "ANNULER", "ОТМЕНА", "ANULAR", "CANCELADO", "STORNIERT", "ANNULLATO", "已取消", "キャンセルされました", "취소" };
    Texts.purchaseErrorTitles = new String[] { "ERROR", "ERREUR", "ОШИБКА", "ERROR", "ERRO", "FEHLER", "ERRORE", "错误", "エラー", "오류" };
    Easing.overshoot = 1.70158F;
    Easing.scale = 1.0F;
    Easing.elasticPeriod = 1.0F;
    // %1 marks where a time or count goes. The zh, ja and ko slots of this array and the next one
    // are empty.
    TextTables.availableInTexts = new String[] { "available in %1", "disponible dans %1", "доступ через %1", "disponible en %1", "disponível em %1", "in %1 verfügbar", "disponibile in %1", "", "", "" };
    TextTables.collectButtonLabels = new String[] { "COLLECT", "COLLECTEZ", "ПОЛУЧИТЬ", "RECOJA", "RECOLHE", "ERHALTEN", "RICEVERE", "", "", "" };
    // initConstants always returns 0.
    return 0;
  }

  /**
   * This must run after initConstants, because initConstants nulls the very fields it fills:
   * screen, currencyStore and puzzleLoader. Run the other way round, those objects would be lost.
   */
  public static int initServices() {
    GameState.stage = 30;
    // The startup screen replaces the null that initConstants stored.
    GameState.screen = new GameStartup().setup();
    // The store is loaded under the same identifier string that fills slots 1 to 3 of
    // appIdentifiers.
    currencyStore = new CurrencyStore().load("com.valritor.mega2");
    SaveData.loadSave();
    puzzleLoader = new PuzzleLoader().init();
    // initServices always returns 0.
    return 0;
  }
}
