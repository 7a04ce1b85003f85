/*
 * Screen that shows a scrollable board of BoardItem entries under a currency status bar, with two
 * ShopMenu pickers and a reusable message panel. buildLayout must run first, because it creates
 * the background, statusBar, board and both pickers, fills the board and scrolls to the current
 * item. Touching an item selects it, and touchHandled blocks further selections until onEvent
 * clears it. onEvent charges tokens for a state-0 puzzle, opens the token picker when stock is
 * short, and otherwise switches to GameplayScreen. Picker choices lead to buyProduct or a rewarded
 * ad, and onProductEvent reports purchase results in the message panel and refreshes the counters.
 */
package com.valritor.mega2;

class GameScreen extends Screen implements GameListener,ActionListener,PurchaseButtonListener,ChangeListener,ProductListener {
	RoundPanel statusBar=null;
	ScrollPanel board=null;
	int presetIndex=0;
	boolean leftSide=true;
	ShopMenu leftPicker=null,rightPicker=null;
	NamedPanel message=null;
	boolean touchHandled=false;
	/**
	 * Static, so the index of the last tapped item is shared by every GameScreen instance.
	 */
	static int lastSelected;
	DimOverlay dimOverlay=null;
	public final void openMenu() {
		GameState.setScene(new MainScreen().init(),true,true);
	}
	/**
	 * Looks up the pack id for this group and index in the currency store and hands it to the
	 * billing manager; the outcome comes back through onProductEvent.
	 */
	public final void buyProduct(int index,int group) {
		String packId=GameBootstrap.currencyStore.getEntry(group,index);
		Shop.billingManager.purchase(packId);
	}
	public final void resetItems() {
		for(int i=0;i<board.items.size();i++) { Util.cast(BoardItem.class,board.items.get(i)).resetItem(); }
	}
	public final void scrollBoardToItem(BoardItem item) {
		// Converts the item's bottom edge (local 0,height) to global coordinates; if it lies past
		// the screen bottom, the board scrolls by the overflow, e.g. rect.y 1100 against bottom
		// 1000 lowers the position by 100.
		Bounds rect=item.localToGlobal(0.0f,item.getHeight());
		if(rect.y>getBottom()) { board.scrollTo(board.getPosition()-(rect.y-getBottom())); }
	}
	public final void scrollToFocus() {
		// Scrolls to the first item flagged current; if none is, it falls back to the last item
		// only when that item is not completed, and otherwise leaves the board as it is.
		for(int i=0;i<board.items.size();i++) {
			BoardItem item=Util.cast(BoardItem.class,board.getItem(i));
			if(item.current) { scrollBoardToItem(item); break; }
			else if(i==board.items.size()-1&&!item.completed) { scrollBoardToItem(item); break; }
		}
	}
	/**
	 * A non-null panel is only retitled; otherwise a new one is built 40% by 30% of body height,
	 * centred in the body, disabled and inserted at the given layer. Callers keep the returned
	 * panel so later calls reuse it.
	 */
	public final NamedPanel showMessage(NamedPanel panel,String title,String text,int layer) {
		if(panel!=null) { panel.setNames(title,text); }
		else {
			panel=new NamedPanel().setupPanel(getBodyHeight()*0.40f,getBodyHeight()*0.30f,title,text,this,0.035f);
			panel.setPosition(0.5f*getWidth(),getTop()+0.5f*getBodyHeight());
			panel.setEnabled(false);
			addChildAt(panel,layer);
		}
		panel.setVisible(true);
		return panel;
	}
	public final void refreshCounter(int index) {
		statusBar.setValue(GameBootstrap.currencyStore.getCount(index),index);
	}
	public final void updateItems() {
		for(int i=0;i<board.items.size();i++) { Util.cast(BoardItem.class,board.items.get(i)).update(); }
	}
	@Override
	public final void onEvent(CrosswordPuzzle puzzle) {
		// Clears the touch latch so the next tap can select again.
		touchHandled=false;
		resetItems();
		if(puzzle.state==0) {
			// A state-0 puzzle must be paid for: the cell's column value is the cost taken from
			// currency slot 1, e.g. stock 5 and cost 3 leave 2, while stock 2 and cost 3 give -1,
			// which opens the token picker and keeps this screen.
			int tokenCost=puzzle.cell.column;
			int tokenStock=GameBootstrap.currencyStore.getCount(1);
			int tokensLeft=tokenStock-tokenCost;
			if(tokensLeft<0) { activateButton(1); return; }
			// State and new stock are saved before the scene switch so the payment is recorded
			// even if gameplay is left early.
			puzzle.state=1;
			puzzle.saveState(true);
			GameBootstrap.currencyStore.setCount(1,tokensLeft);
			// When the remaining tokens drop below BonusData.bonusCount and no bonus is stored in
			// slot 0, one is created and stored.
			if(tokensLeft<BonusData.bonusCount&&BonusData.loadBonus(0)==null) { BonusData.storeBonus(0,BonusData.createBonus(0)); }
		}
		GameState.setScene(new GameplayScreen().setupScene(puzzle),true,true);
	}
	@Override
	public final void onChange(PopupDialog dialog,int choice) {
		// A negative choice means the picker closed without a selection. Right-picker indexes at
		// or beyond the group-1 entry count play a rewarded ad instead of a purchase, and a null
		// dialog with choice 0 re-reads both counters.
		if(dialog==leftPicker) {
			if(choice>=0) { buyProduct(choice,0); }
		}
		else if(dialog==rightPicker) {
			if(choice>=0) {
				// Indexes past the entry list map to the rewarded-video item.
				if(choice<Util.length(GameBootstrap.currencyStore.entries[1])) { buyProduct(choice,1); }
				else { AdNetwork.instance.showRewarded(); }
			}
		}
		else if(dialog==null) {
			if(choice==0) {
				statusBar.setValue(GameBootstrap.currencyStore.getCount(0),0);
				statusBar.setValue(GameBootstrap.currencyStore.getCount(1),1);
			}
		}
	}
	@Override
	public final void onProductEvent(int code,final Record record,int result,final String resultText) {
		// Code 0 is success and refreshes both counters, code 1 is ignored, codes 2 and 3 use the
		// failure title with their own message, and any other code uses the error title with
		// message 4. All texts are indexed by GameState.levelIndex, and the panel lives at layer
		// 15.
		if(code==0) {
			message=showMessage(message,Texts.purchaseOkTitles[GameState.levelIndex],Texts.purchaseMessages[GameState.levelIndex][code],15);
			statusBar.setValue(GameBootstrap.currencyStore.getCount(0),0);
			statusBar.setValue(GameBootstrap.currencyStore.getCount(1),1);
		}
		else if(code==3) { message=showMessage(message,Texts.purchaseFailTitles[GameState.levelIndex],Texts.purchaseMessages[GameState.levelIndex][code],15); }
		else if(code==1) { return; }
		else if(code==2) { message=showMessage(message,Texts.purchaseFailTitles[GameState.levelIndex],Texts.purchaseMessages[GameState.levelIndex][code],15); }
		else { message=showMessage(message,Texts.purchaseErrorTitles[GameState.levelIndex],Texts.purchaseMessages[GameState.levelIndex][4],15); }
	}
	@Override
	public final void onProducts(int ptype,Record[] prodList) {
	}
	@Override
	public final void onFinish() {
		// Refreshes existing items, appends items for any puzzles added since, and scrolls to the
		// focus again.
		updateItems();
		fillBoard();
		scrollToFocus();
	}
	@Override
	public final void onTouchDown(int pointer,SceneNode node,float x,float y) {
		BoardItem item=Util.cast(BoardItem.class,node);
		// Taps on the item that is already current do nothing.
		if(item.current) { return; }
		if(touchHandled==false&&item.contains(x,y)) {
			touchHandled=true;
			GameState.soundPlayer.play(0,-1,1.00f);
			lastSelected=item.index;
			// The item asks for its level's next puzzle; onEvent receives it.
			item.select();
		}
	}
	@Override
	public final boolean isDone() {
		// Checks run in priority order: the base screen, then an enabled message, right picker or
		// left picker, each of which takes the whole frame. After that either Flags check or a
		// back press opens the main menu, then the board is polled.
		if(super.isDone()) { return true; }
		else if(message!=null&&message.isEnabled()) { return message.isDone(); }
		else if(rightPicker!=null&&rightPicker.isEnabled()) { return rightPicker.isDone(); }
		else if(leftPicker!=null&&leftPicker.isEnabled()) { return leftPicker.isDone(); }
		if(Flags.getCount(27)!=0||Flags.getButtonCount(6,0)!=0||GameState.screen.wasBackPressed(false)==true) { openMenu(); return true; }
		else if(board.isDone()) { return true; }
		else {
			// The status bar is polled only when Flags.touchHit(0) is non-zero.
			if(Flags.touchHit(0)==0) { return false; }
			return statusBar.isDone();
		}
	}
	@Override
	public final void activateButton(int button) {
		// Button 0 opens the left picker (product group 0), and button 1 opens the right picker
		// (tokens, group 1), which onEvent also uses when stock is short.
		if(button==0) { leftPicker.setVisible(true); }
		else if(button==1) { rightPicker.setVisible(true); }
	}
	@Override
	public final void onToggle(boolean checked) {
		// The full-screen dim overlay is created once, centred at layer 8 and disabled, and each
		// later toggle only shows or hides it.
		if(dimOverlay==null) {
			dimOverlay=new DimOverlay().initOverlay(true);
			dimOverlay.resize(getWidth(),getHeight(),true,true);
			dimOverlay.setPosition(0.5f*getWidth(),0.5f*getHeight());
			addChildAt(dimOverlay,8);
			dimOverlay.setEnabled(false);
		}
		dimOverlay.setShown(checked);
	}
	@Override
	public final boolean onAppResume() {
		statusBar.refresh();
		return true;
	}
	public final GameScreen buildLayout() {
		// Layering puts the background first, the status bar at 1, the board above it, and the
		// pickers at 12 and 13 over everything else.
		super.initScreen();
		TexturedSprite bg=new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png","",1,SpriteSheet.counter));
		if(GameTables.nightModeOn==true) { bg.setTintArray(Colors.tint); }
		bg.resize(getWidth(),getHeight(),true,true);
		bg.setPivot(0.0f,0.0f);
		addChild(bg);
		statusBar=new RoundPanel().initRound(getWidth(),getBodyHeight()*0.065f,this);
		statusBar.setPivot(0.0f,0.0f);
		statusBar.setPosition(0.0f,getTop());
		addChildAt(statusBar,1);
		// A width/height ratio of 0.7 or more narrows the board to 80% of the width, e.g. 720x1280
		// gives 0.5625 and so keeps 90%, which is 648.
		float boardRatio=getWidth()/getHeight();
		float boardWidth=getWidth()*0.90f;
		if(boardRatio>=0.7f) { boardWidth=getWidth()*0.80f; }
		// The board starts 1.12 status-bar heights below the top, so its height is the body minus
		// that gap.
		board=new ScrollPanel().init(0,this,boardWidth,getBodyHeight()-statusBar.getHeight()*1.12f,true);
		board.setPivot(0.5f,0.0f);
		board.setPosition(getWidth()*0.5f,getTop()+statusBar.getHeight()*1.12f);
		addChild(board);
		fillBoard();
		scrollToFocus();
		leftPicker=new ShopMenu().setup(getBodyHeight()*0.45f,getBodyHeight()*0.45f,Texts.tipTitles[GameState.levelIndex],0,this,false);
		leftPicker.setPosition(0.5f*getWidth(),getTop()+0.5f*getBodyHeight());
		leftPicker.setEnabled(false);
		addChildAt(leftPicker,12);
		rightPicker=new ShopMenu().setup(getBodyHeight()*0.45f,getBodyHeight()*0.55f,TextTables.tokenPickerTitles[GameState.levelIndex],1,this,true);
		rightPicker.setPosition(0.5f*getWidth(),getTop()+0.5f*getBodyHeight());
		rightPicker.setEnabled(false);
		addChildAt(rightPicker,13);
		// Preloads a rewarded ad so the right picker's extra entry has one ready.
		if(AdNetwork.instance.isRewardedReady()==false) { AdNetwork.instance.loadRewarded(GameBootstrap.rewardedAdUnit); }
		return this;
	}
	public final void fillBoard() {
		// Starts at the current item count, so repeated calls only append items for new puzzles.
		// presetIndex and leftSide are fields, which lets row presets and sides keep cycling
		// across calls; presetIndex passes through Ranges.wrap with bounds 0 and the last
		// presetRows index before each use.
		for(int i=board.items.size();i<GameBootstrap.puzzleLoader.itemCount();i++) {
			presetIndex=Ranges.wrap(presetIndex,0,Util.length(GameTables.presetRows)-1);
			BoardItem item=new BoardItem().initItem(i,board.getWidth(),0.30f*board.getWidth(),GameTables.presetRows[presetIndex],leftSide);
			board.addItem(item);
			leftSide=!leftSide;
			presetIndex=Ranges.wrap(presetIndex+1,0,Util.length(GameTables.presetRows)-1);
		}
	}
}
