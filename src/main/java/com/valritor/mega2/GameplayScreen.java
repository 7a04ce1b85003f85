package com.valritor.mega2;

class GameplayScreen extends Screen implements PuzzleListener, ChangeListener, ProductListener, PurchaseButtonListener
{
	// Rate request offering a coin reward
	RateDialog rateDialog = null;
	// Score dialog for advertising
	PromoDialog promoDialog = null;
	// The main puzzle logic controller
	CrosswordPuzzle puzzle = null;
	// True when replaying a puzzle that was already solved.
	boolean replayMode = false;
	// Tint colors applied to the background.
	int[] colors = Util.emptyInts;
	// Overlay that dims the screen when the game is paused
	DimOverlay pauseShade = null;
	// Overlay that dims the screen behind the level-complete screen
	DimOverlay dimShade = null;
	// Displays the player's coin count at the top
	RoundPanel scoreBar = null;
	// Letter tray where selected tiles are assembled into a word
	LetterBoard tileTray = null;
	// Optional bonus puzzle scene panel between score bar and letter board
	MediaPanel mediaPanel = null;
	// Bar that shows the current word's clue text
	HeaderBar wordLabel = null;
	// Screen holding the alphabet buttons and spin control
	TextEntryScreen letterPad = null;
	// Hint menu offering paid reveals
	HintMenu hintMenu = null;
	// "Out of coins" prompt with the buy button
	ShopMenu shopMenu = null;
	// Collection of celebration star effects for level complete animation.
	ParticleEmitter[] stars = new ParticleEmitter[6];
	// Panel showing puzzle-type instructions for new players.
	NamedPanel tutorialDialog = null;
	// Panel announcing a claimed bonus.
	NamedPanel infoDialog = null;
	// Panel showing store transaction results.
	NamedPanel purchaseDialog = null;
	// Continue button shown on the level-complete screen
	CaptionedCard confirmButton = null;
	// Sentence shown on the level-complete screen
	TextBox titleLabel = null;

    GameplayScreen()
    {
    }

    // Returns from a puzzle to the main menu, optionally showing a prompt first
    public final void goToMenu(final boolean bPrompt)
    {
        if(bPrompt)
        {
            // A shown prompt takes over the exit; its own button later calls goToMenu(false) to
            // finish leaving.
            if(showExitPrompt())
            {
                return;
            }
        }
        // Replaces the whole scene with a freshly built menu, so nothing on this screen survives
        // the call.
        GameState.setScene(new GameScreen().buildLayout(), true, true);
    }

    // Prepares particle bursts used during the celebration animation for the win.
    public final void setupStar(final int nIndex, final float fX, final float fY, final float fWobble)
    {
        stars[nIndex].setPosition(fX, fY);
        stars[nIndex].emitted = 0;
        stars[nIndex].setDelay(fWobble);
        stars[nIndex].emitting = true;
    }

    // Buys the coin pack at the given index.
    public final void buyCoins(final int nPackIndex)
    {
        String sProductId = GameBootstrap.currencyStore.getEntry(0, nPackIndex);
        Shop.billingManager.purchase(sProductId);
    }

    // Hides the win-screen overlays and returns to the menu on tap.
    public final void dismissOverlays()
    {
        dimShade.setShown(false);
        if(titleLabel != null)
        {
            titleLabel.setEnabled(false);
        }
        if(confirmButton != null)
        {
            confirmButton.setEnabled(false);
        }
        goToMenu(true);
    }

    // Shows the advertising dialog if one is ready.
    public final boolean showPromoDialog()
    {
        if(!GameBootstrap.adConfig.selectAd())
        {
            return false;
        }
        String sText = GameBootstrap.adConfig.getTitle();
        if(GameBootstrap.adConfig.getCount() > 0)
        {
            // Appends a reward line such as "title\nReward: 3 coins" only when the ad carries a
            // positive coin count.
            sText = sText + "" + "\n" + "" + Texts.rewardTitles[GameState.levelIndex] + "" + ": " + GameBootstrap.adConfig.getCount() + " " + Texts.coinLabels[GameState.levelIndex];
        }
        promoDialog = new PromoDialog().setup(getBodyHeight() * 0.45f, getBodyHeight() * 0.45f, GameBootstrap.adConfig.getIconUrl(), sText, this);
        promoDialog.setPosition(getWidth() * 0.5f, getOriginY() + getBodyHeight() * 0.5f);
        // Depth 10 keeps the ad dialog above the level-complete overlay at depth 9 and below the
        // rate request at 11.
        addChildAt(promoDialog, 10);
        promoDialog.setVisible(true);
        return true;
    }

    // Updates play-count logic that periodically prompts ads or unlock support.
    public final boolean showExitPrompt()
    {
        // Counter stored under "PEACD" starts at 8 and drops by one per call; at 0 or below it
        // fires and resets to 5, so the first prompt comes on the 8th call and then every 5th.
        int nPromptCounter = GameState.saveData.getInt("PEACD", 8) - 1;
        boolean bPromptReady = false;
        if(nPromptCounter <= 0)
        {
            bPromptReady = true;
            nPromptCounter = 5;
        }
        GameState.saveData.putInt("PEACD", nPromptCounter);
        // Saved before the early return so the countdown advances even when no prompt is shown.
        GameState.saveData.save(false);
        if(!bPromptReady)
        {
            return false;
        }
        // True only when both store entries at index 1 are non-empty and the bonus is still
        // locked.
        boolean bCanAskRating = GameBootstrap.rateMode < 2 && GameBootstrap.storeUrls[1].length() > 0 && GameBootstrap.appIdentifiers[1].length() > 0 && !BonusData.isUnlocked();
        // Until the rate request has been shown it wins over the advertising dialog;
        // showRateRequest then sets rateRequestShown, so later rounds try the ad first.
        if(bCanAskRating && !GameBootstrap.rateRequestShown)
        {
            showRateRequest();
            return true;
        }
        if(showPromoDialog())
        {
            return true;
        }
        // Falls back to the rate request when no ad is ready, even with rateRequestShown set.
        if(bCanAskRating)
        {
            showRateRequest();
            return true;
        }
        return false;
    }

    // Shows the level-complete celebration with stars, a random sentence and a continue button.
    public final void showWinScreen()
    {
        int nStarIndex = 0;
        // Only stars 0 to 3 are launched here; these are the ones placed on the depth-8 layer in
        // setupScene.
        while(nStarIndex <= 3)
        {
            setupStar(nStarIndex, RandomState.random(getWidth()), RandomState.random(getHeight()), nStarIndex * 0.25f);
            nStarIndex = nStarIndex + 1;
        }
        dimShade.setShown(true);
        GameState.soundPlayer.play(1, -1, 1.0f);
        int nSentenceRow = GameState.levelIndex;
        // Picks any sentence of the current language row; rows hold four or five.
        int nSentenceCol = (int) RandomState.random(Util.length(Texts.winSentences[nSentenceRow]));
        String sSentence = Texts.winSentences[nSentenceRow][nSentenceCol];
        // Created once and reused on later wins by re-enabling and retexting.
        if(titleLabel == null)
        {
            titleLabel = new TextBox().configure(sSentence, GameBootstrap.lightFont, 1.0f, 1, false, false, 0.0f, 0.0f, "");
            addChildAt(titleLabel, 9);
        }
        else
        {
            titleLabel.setEnabled(true);
            titleLabel.setText(sSentence, "");
        }
        float fWordHeight = getBodyHeight() * 0.08f;
        // Scales the sentence to the smaller of 8% of the body height and 80% of the
        // screen width, so long sentences shrink to fit.
        float fTextScale = Numbers.min(fWordHeight / titleLabel.getHeight(), getWidth() * 0.8f / titleLabel.getWidth());
        titleLabel.setScale(fTextScale, true, true);
        titleLabel.setPosition(getWidth() * 0.5f, getOriginY() + getBodyHeight() * 0.35f);
        if(confirmButton == null)
        {
            float fCellSize = getBodyHeight() * 0.08f;
            float fButtonWidth = Numbers.min(fCellSize * 5.0f, getWidth() * 0.5f);
            confirmButton = new CaptionedCard().init(Texts.nextLabels[GameState.levelIndex], GameBootstrap.lightFont, Util.emptyInts, Util.emptyInts, GameState.imageLoader.load("images/square_rounded.png", "", 1, SpriteSheet.counter), GameTables.patchMargins, true, 0.5f, 0.8f);
            confirmButton.setColorArray(GameTables.paletteRed);
            confirmButton.resize(fButtonWidth, fCellSize, true, true);
            addChildAt(confirmButton, 9);
        }
        else
        {
            confirmButton.setEnabled(true);
        }
        // Placed one button height below the sentence, so it follows the label's fitted size.
        confirmButton.setPosition(getWidth() * 0.5f, titleLabel.getBottom() + confirmButton.getHeight());
    }

    // Updates or creates a message panel.
	public final NamedPanel showPanel(NamedPanel panelStatus, final String sTitle, final String sText, final int nDepth)
	{
		// Passing null creates and adds a new panel at the given depth; passing an existing one
		// only swaps its texts. Callers must store the return value.
		NamedPanel panel = panelStatus;
		if(panel != null)
		{
			panel.setNames(sTitle, sText);
		}
		else
		{
			panel = new NamedPanel().setupPanel(getBodyHeight() * 0.4f, getBodyHeight() * 0.3f, sTitle, sText, this, 0.035f);
			panel.setPosition(getWidth() * 0.5f, getOriginY() + getBodyHeight() * 0.5f);
			// Starts disabled; visibility alone drives display until the panel enables itself.
			panel.setEnabled(false);
			addChildAt(panel, nDepth);
		}
		panel.setVisible(true);
		return panel;
	}

	// Opens the rate request and marks it as shown.
    public final void showRateRequest()
    {
        rateDialog = new RateDialog().setup(getBodyHeight() * 0.4f, getBodyHeight() * 0.4f, Texts.rewardTitles[GameState.levelIndex], this);
        rateDialog.setPosition(getWidth() * 0.5f, getOriginY() + getBodyHeight() * 0.5f);
        rateDialog.setEnabled(false);
        addChildAt(rateDialog, 11);
        rateDialog.setVisible(true);
        // Marks the rate request as used so showExitPrompt prefers the ad on later prompts.
        GameBootstrap.rateRequestShown = true;
    }

	// Shows or hides an overlay and syncs the pause state.
public final void setPanelVisible(SceneNode panel, boolean bPauseOverlay)
{
pauseShade.setShown(bPauseOverlay);
// Locks tray and pad input together with the shade so taps cannot reach the board behind the
// overlay.
setPaused(bPauseOverlay);
if(bPauseOverlay)
{
addChildAt(panel, 7);
}
else
{
removeChild(panel);
}
}

	// Loads the next hint word after handling usage tracking and resets the input UI.
    public final void startNextWord()
    {
        // Countdown only runs when interstitials are on, a positive interstitialInterval exists and no
        // purchase was ever recorded.
        boolean bHasIapData = GameState.saveData.getBoolean("hadIAP", false);
        if(GameBootstrap.interstitialsOn && GameBootstrap.interstitialInterval > 0 && !bHasIapData)
        {
            // "NACD" starts at firstInterstitialIn and drops by one per word; at 0 or below a ready
            // interstitial is shown and the count resets to interstitialInterval, otherwise one is
            // loaded and the count stays put.
            int nCountdown = GameState.saveData.getInt("NACD", GameBootstrap.firstInterstitialIn);
            int nRemaining;
            if(nCountdown <= 0)
            {
                nRemaining = nCountdown;
                if(AdNetwork.instance.isInterstitialReady())
                {
                    AdNetwork.instance.showInterstitial();
                    nRemaining = GameBootstrap.interstitialInterval;
                }
                else
                {
                    AdNetwork.instance.loadInterstitial();
                }
            }
            else
            {
                nRemaining = nCountdown - 1;
            }
            // Writes only on change, so a waiting count of 0 is not saved again every word.
            if(nCountdown != nRemaining)
            {
                GameState.saveData.putInt("NACD", nRemaining);
                GameState.saveData.save(false);
            }
        }
        if(mediaPanel != null)
        {
            mediaPanel.onEvent(puzzle);
        }
        // The pad builds the grid for the next word first; the tray then shows whatever word it
        // returns.
        Word wordCurrent = letterPad.buildGrid(puzzle);
        tileTray.showWord(wordCurrent);
        setPaused(false);
    }

    // Refreshes the score display and the hintMenu state.
    public final void refreshScore()
    {
        scoreBar.setValue(GameBootstrap.currencyStore.getCount(0), 0);
        hintMenu.refresh();
    }

    @Override
	public final void onMessage(String sMessage)
    {
        letterPad.typeText(sMessage);
    }

    @Override
	public final void onHintPressed()
    {
        hintMenu.setVisible(true);
    }

    @Override
	public final void onChange(PopupDialog sender, int nID)
    {
        if(sender == hintMenu)
        {
            Word wordToken;
            if(nID == 0)
            {
                int nTotalScore = GameBootstrap.currencyStore.getCount(0);
                int nLetterCost = CurrencyStore.letterHintCost;
                // In replay mode hints are free, so the coin check and the deduction are both
                // skipped.
                if(nTotalScore < nLetterCost && !replayMode)
                {
                    shopMenu.setVisible(true);
                    return;
                }
                // hint(false) reveals one letter; null means nothing was revealed and no coins are
                // charged.
                wordToken = letterPad.hint(false);
                if(wordToken == null)
                {
                    return;
                }
                tileTray.markFoundLetters(wordToken);
                if(!replayMode)
                {
                    addScore(-nLetterCost);
                }
                // An unfinished word is saved and returns here; only a word completed by the hint
                // reaches onWordSolved below.
                if(!wordToken.isSolved())
                {
                    if(!replayMode)
                    {
                        puzzle.saveClue(wordToken, true);
                        return;
                    }
                    return;
                }
            }
            else if(nID == 1)
            {
                int nTotalScore = GameBootstrap.currencyStore.getCount(0);
                int nWordCost = CurrencyStore.wordHintCost;
                if(nTotalScore < nWordCost && !replayMode)
                {
                    shopMenu.setVisible(true);
                    return;
                }
                // hint(true) uses the dearer cost; its result always goes on to onWordSolved,
                // solved or not.
                wordToken = letterPad.hint(true);
                if(wordToken == null)
                {
                    return;
                }
                tileTray.markFoundLetters(wordToken);
                if(!replayMode)
                {
                    addScore(-nWordCost);
                }
            }
            else
            {
                // ID 2 rearranges the tray tiles at no cost; any other ID does nothing.
                if(nID == 2)
                {
                    tileTray.shuffleTiles();
                }
                return;
            }
            onWordSolved(wordToken);
            return;
        }
        else if(sender == rateDialog)
        {
            if(nID == 0)
            {
                BonusData.setUnlocked(true);
                addScore(BonusData.rewardCount);
                // The bonus is unlocked and paid even when no store link is configured; the link
                // opens only when both parts are non-empty.
                if(GameBootstrap.storeUrls[1].length() > 0 && GameBootstrap.appIdentifiers[1].length() > 0)
                {
                    String sPackage = GameBootstrap.storeUrls[1] + GameBootstrap.appIdentifiers[1];
                    Ranges.openUrl(sPackage);
                }
            }
            goToMenu(false);
            return;
        }
        else if(sender == promoDialog)
        {
            if(nID == 0)
            {
                GameBootstrap.adConfig.suppressAdLong();
                if(GameBootstrap.adConfig.getCount() > 0)
                {
                    addScore(GameBootstrap.adConfig.getCount());
                }
                // Sent whenever the ad is accepted, whether or not it carried coins.
                Ranges.openUrl(GameBootstrap.storeUrls[1] + GameBootstrap.adConfig.getAppId());
            }
            else if(nID == 1)
            {
                GameBootstrap.adConfig.suppressAdShort();
            }
            goToMenu(false);
            return;
        }
        else if(sender == shopMenu)
        {
            // Negative IDs close the menu without buying; others index the coin packs.
            if(nID >= 0)
            {
                buyCoins(nID);
            }
            return;
        }
        else if(sender == purchaseDialog)
        {
            hintMenu.setVisible(true);
        }
    }

    @Override
	public final boolean onSelect(String sButtonName, SceneNode sender)
    {
        if(sender == letterPad)
        {
            tileTray.selectTile(sButtonName, false, false);
            return true;
        }
        return letterPad.checkWord(sButtonName);
    }

    // Shows the outcome of a store transaction in the hint dialog.
@Override
public final void onProductEvent(int nStatus, Record recordProduct, int nCode, String sProductName)
{
// Status 0 is success; 1 is ignored silently; 2 and 3 use their own message row; any other status
// uses row 4.
if(nStatus != 0)
{
if(nStatus == 3)
{
purchaseDialog = showPanel(purchaseDialog, Texts.purchaseFailTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][nStatus], 15);
}
else if(nStatus == 1)
{
return;
}
else if(nStatus == 2)
{
purchaseDialog = showPanel(purchaseDialog, Texts.purchaseFailTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][nStatus], 15);
}
else
{
purchaseDialog = showPanel(purchaseDialog, Texts.purchaseErrorTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][4], 15);
}
return;
}
// Only success refreshes the coin bar and hint prices, since only then may the balance have
// changed.
purchaseDialog = showPanel(purchaseDialog, Texts.purchaseOkTitles[GameState.levelIndex], Texts.purchaseMessages[GameState.levelIndex][nStatus], 15);
scoreBar.setValue(GameBootstrap.currencyStore.getCount(0), 0);
hintMenu.refresh();
}

    @Override
	public final void onProducts(int sender, Record[] amounts)
    {
    }

    @Override
	public final void activateButton(int sender)
    {
        shopMenu.setVisible(true);
    }

    // Dims the screen and pauses input, or undoes both.
    @Override
    public final void onToggle(boolean bDimmed)
    {
        dimShade.setShown(bDimmed);
        setPaused(bDimmed);
    }

	// Pauses gameplay when a dialog appears.
    @Override
    public final void setPaused(boolean paused)
    {
        tileTray.setLocked(paused);
        letterPad.setLocked(paused);
    }

    @Override
	public final void onWordSelected(Word sender)
    {
        if(sender != null)
        {
            tileTray.showWord(sender);
            if(wordLabel != null)
            {
                wordLabel.fitText(sender.displayText);
            }
        }
    }

    @Override
	public final void onWordSolved(Word sender)
    {
        // Input stays locked on the solved path; only the unsolved branch unlocks it again.
        setPaused(true);
        // Words not yet marked done pay the reward, so a word replayed after done is set earns
        // nothing more.
        if(!sender.done)
        {
            if(!replayMode)
            {
                addScore(BonusData.rewardTotal);
            }
        }
        if(puzzle.isSolved())
        {
            if(!replayMode)
            {
                int nLevel = puzzle.cell.index;
                int nPuzzleCount = GameBootstrap.puzzleLoader.getCost(nLevel);
                int nSolvedCount = GameBootstrap.puzzleLoader.getLimit(nLevel, puzzle);
                // The next level unlocks once every puzzle of this level is solved, this one
                // included.
                boolean bLevelDone = nPuzzleCount <= nSolvedCount;
                int nNext = nLevel + 1;
                if(bLevelDone)
                {
                    SaveData.unlockLevel(nNext);
                }
                puzzle.saveClue(sender, true);
            }
            showWinScreen();
            return;
        }
        else
        {
            if(!replayMode)
            {
                puzzle.saveClue(sender, true);
            }
            letterPad.selectCurrent();
            setPaused(false);
        }
    }

    @Override
	public final boolean isDone()
    {
        // Dialogs are checked in fixed order; the first enabled one consumes or swallows all
        // input, so the order sets which dialog is modal.
        if(super.isDone())
        {
            return true;
        }
        if(infoDialog != null)
        {
            if(infoDialog.isEnabled())
            {
                return infoDialog.isDone();
            }
        }
        if(purchaseDialog != null)
        {
            if(purchaseDialog.isEnabled())
            {
                return purchaseDialog.isDone();
            }
        }
        if(tutorialDialog != null)
        {
            if(tutorialDialog.isEnabled())
            {
                return tutorialDialog.isDone();
            }
        }
        if(hintMenu.isEnabled())
        {
            return hintMenu.isDone();
        }
        if(shopMenu != null)
        {
            if(shopMenu.isEnabled())
            {
                return shopMenu.isDone();
            }
        }
        if(rateDialog != null)
        {
            if(rateDialog.isEnabled())
            {
                return rateDialog.isDone();
            }
        }
        if(promoDialog != null)
        {
            if(promoDialog.isEnabled())
            {
                return promoDialog.isDone();
            }
        }
        if(mediaPanel != null)
        {
            if(mediaPanel.isDone())
            {
                return true;
            }
        }
        // Key code 27 or button 6 counts as a back request and leaves through the prompt path
        // below.
        if(Flags.getCount(27) == 0)
        {
            if(Flags.getButtonCount(6, 0) == 0)
            {
                // wasBackPressed reports the host's back request (GameLoop.onBackKey), which leaves too.
                if(!GameState.screen.wasBackPressed(false))
                {
                    if(Flags.touchHit(0) != 0)
                    {
                        if(confirmButton != null)
                        {
                            if(confirmButton.isEnabled())
                            {
                                if(confirmButton.containsPoint(Flags.touchX(0), Flags.touchY(0)))
                                {
                                    GameState.soundPlayer.play(0, -1, 1.0f);
                                    dismissOverlays();
                                    return true;
                                }
                                // While the continue button is shown, taps elsewhere are ignored.
                                return false;
                            }
                        }
                        if(letterPad.isDone())
                        {
                            return true;
                        }
                        if(tileTray.isDone())
                        {
                            return true;
                        }
                        if(scoreBar.isDone())
                        {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        goToMenu(true);
        return true;
    }

    @Override
	public final boolean isSaved(String sButtonName)
    {
        return letterPad.isFilled(sButtonName);
    }

    @Override
	public final boolean isUnlocked(String sButtonName)
    {
        return letterPad.matchesWord(sButtonName);
    }

    @Override
	public final boolean onAppResume()
    {
        // Claims bonus 1 when the app resumes; the info panel is only rebuilt when not already on screen, but
        // the score always refreshes.
        if(BonusData.claimBonus(1))
        {
            refreshScore();
            if(infoDialog == null || !infoDialog.isEnabled())
            {
                String sDescription = TextTables.bonusNoticeTitles[GameState.levelIndex] + ":\n" + Integer.toString(BonusData.stepReward) + " " + Texts.coinLabels[GameState.levelIndex] + "\n" + Texts.bonusNotes[GameState.levelIndex];
                String sTitle = Texts.rewardTitles[GameState.levelIndex];
                infoDialog = showPanel(infoDialog, sTitle, sDescription, 16);
            }
        }
        // The base resume check runs whether or not a bonus was claimed.
        return super.onAppResume();
    }

    // Builds the full gameplay view for the provided puzzle and initializes all helper components.
    public final GameplayScreen setupScene(CrosswordPuzzle crossword)
	{
		super.initScreen();
		puzzle = crossword;
		// A puzzle that is already solved is reset and played as a replay, where no coins
		// change hands and nothing is saved.
		replayMode = crossword.isSolved();
		if(replayMode)
		{
			puzzle.reset();
		}
		TexturedSprite background = new TexturedSprite();
		SpriteSheet tile = GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter);
		background.initTexture(tile);
		if(GameTables.nightModeOn)
		{
			colors = Colors.tint;
			background.setTintArray(colors);
		}
		else
		{
			colors = Util.emptyInts;
			background.clearTint();
		}
		background.resize(getWidth(), getHeight(), true, true);
		background.setPivot(0.0f, 0.0f);
		addChild(background);
		pauseShade = new DimOverlay().initOverlay(true);
		pauseShade.resize(getWidth(), getHeight(), true, true);
		pauseShade.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
		addChildAt(pauseShade, 6);
		pauseShade.setEnabled(false);
		dimShade = new DimOverlay().initOverlay(true);
		dimShade.resize(getWidth(), getHeight(), true, true);
		dimShade.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
		addChildAt(dimShade, 8);
		dimShade.setEnabled(false);
		float scoreHeight = getBodyHeight() * 0.065f;
		float margin = getBodyHeight() * 0.018f;
		scoreBar = new RoundPanel().initRound(getWidth(), scoreHeight, this);
		scoreBar.setPivot(0.0f, 0.0f);
		scoreBar.setPosition(0.0f, getOriginY());
		addChild(scoreBar);
		int levelNumber = puzzle.cell.index;
		int levelGoal = GameBootstrap.puzzleLoader.getLimit(levelNumber, null);
		scoreBar.setRoundLabels(levelNumber, levelGoal, "");
		// Narrow screens (width under 60% of height) get a 94% wide grid, others 90%.
		float gridWidth = getWidth() / getHeight() < 0.6f ? getWidth() * 0.94f : getWidth() * 0.9f;
		float letterRowHeight = getBodyHeight() * 0.15f;
		tileTray = new LetterBoard().setup(gridWidth, letterRowHeight, this);
		tileTray.setPivot(0.5f, 1.0f);
		tileTray.setPosition(getWidth() * 0.5f, getMaxY() - margin);
		addChild(tileTray);
		float topBound = scoreBar.getBottom() + margin;
		float bottomBound = tileTray.getTop() - margin;
		int cluePuzzleType = puzzle.puzzleType;
		// Types 1 and 2 put the match panel under the score bar and shrink the pad from the top;
		// other types put the clue bar above the tray and shrink it from the bottom.
		if(cluePuzzleType == 1 || cluePuzzleType == 2)
		{
			mediaPanel = new MediaPanel().init(getWidth(), getBodyHeight() * 0.25f, this);
			mediaPanel.setPivot(0.5f, 0.0f);
			mediaPanel.setPosition(getWidth() * 0.5f, topBound);
			addChild(mediaPanel);
			topBound = mediaPanel.getBottom() + margin;
		}
		else
		{
			wordLabel = new HeaderBar().setup(gridWidth, getBodyHeight() * 0.075f);
			wordLabel.setPivot(0.5f, 1.0f);
			wordLabel.setPosition(getWidth() * 0.5f, bottomBound);
			addChild(wordLabel);
			bottomBound = wordLabel.getTop() - margin;
		}
		// The pad takes whatever height is left between the two bounds, so it is built after the
		// other panels.
		letterPad = new TextEntryScreen().init(gridWidth, bottomBound - topBound, this);
		letterPad.setPivot(0.5f, 0.0f);
		letterPad.setPosition(getWidth() * 0.5f, topBound);
		addChild(letterPad);
		hintMenu = new HintMenu().setup(getBodyHeight() * 0.45f, getBodyHeight() * 0.4f, Texts.spinnerTitles[GameState.levelIndex], this);
		hintMenu.setPosition(getWidth() * 0.5f, getOriginY() + getBodyHeight() * 0.5f);
		hintMenu.setEnabled(false);
		addChildAt(hintMenu, 13);
		shopMenu = new ShopMenu().setup(getBodyHeight() * 0.45f, getBodyHeight() * 0.45f, Texts.tipTitles[GameState.levelIndex], 0, this, false);
		shopMenu.setPosition(getWidth() * 0.5f, getOriginY() + getBodyHeight() * 0.5f);
		shopMenu.setEnabled(false);
		addChildAt(shopMenu, 12);
		int nStarIndex = 0;
		while(nStarIndex < Util.length(stars))
		{
			stars[nStarIndex] = new ParticleEmitter().init(GameState.imageLoader.load("images/star.png", "", 1, SpriteSheet.counter), null, null, true);
			stars[nStarIndex].setParticleSize(getHeight() * 0.03f, 0.25f);
			stars[nStarIndex].setFadeSpeed(-0.5f, 0.1f);
			stars[nStarIndex].setEmitRate(2000.0f, 0.0f);
			stars[nStarIndex].maxCount = 20;
			stars[nStarIndex].orientSpread = 180.0f;
			stars[nStarIndex].setSpeedRange(getHeight() * 0.3f, getHeight() * 0.01f);
			stars[nStarIndex].setDrag(0.9f);
			stars[nStarIndex].setSpin(0.0f, 90.0f);
			stars[nStarIndex].setUniformGrowth(-getHeight() * 0.02f);
			stars[nStarIndex].setLifespan(2.0f, 0.0f);
			stars[nStarIndex].emitAngleSpread = 180.0f;
			// Stars 0 to 3 sit above the dim shade for the win effect; 4 and 5 go on depth 5,
			// below the pause shade.
			if(nStarIndex < 4)
			{
				addChildAt(stars[nStarIndex], 8);
			}
			else
			{
				addChildAt(stars[nStarIndex], 5);
			}
			stars[nStarIndex].fillPool(15);
			nStarIndex = nStarIndex + 1;
		}
		// Hint prices in the order of the hintMenu IDs: one letter, then the dearer hint.
		hintMenu.setValues(new int[] { CurrencyStore.letterHintCost, CurrencyStore.wordHintCost, 0, 0 });
		hintMenu.refresh();
		// One flag per puzzle type, so each type's instructions show only once; the flag is saved
		// when the panel opens.
		String sTutorialKey = "tut" + String.valueOf(puzzle.puzzleType);
		if(!GameState.saveData.getBoolean(sTutorialKey, false))
		{
			if(tutorialDialog == null)
			{
				tutorialDialog = new NamedPanel().setupPanel(getBodyHeight() * 0.4f, getBodyHeight() * 0.45f, Texts.tutorialTitles[GameState.levelIndex], TextTables.ruleTexts[puzzle.puzzleType][GameState.levelIndex], null, 0.035f);
				tutorialDialog.setPosition(getWidth() * 0.5f, getOriginY() + getBodyHeight() * 0.5f);
				addChildAt(tutorialDialog, 14);
				tutorialDialog.setVisible(true);
				GameState.saveData.putBoolean(sTutorialKey, true);
				GameState.saveData.save(false);
			}
		}
		// Must come last: it uses the pad, tray and optional match panel built above.
		startNextWord();
		return this;
	}

	// Adds to the stored score and refreshes the display.
public final void addScore(int nChange)
{
GameBootstrap.currencyStore.add(0, nChange);
refreshScore();
}


	@Override
	public final void onExit()
	{
		if(mediaPanel != null)
		{
			mediaPanel.onExit();
		}
		super.onExit();
	}

}
