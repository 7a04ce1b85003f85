/*
 * A crossword screen where the player fills in one active word at a time. buildGrid places one
 * Item per distinct grid cell, reusing pooled items from slots and sharing an item between
 * crossing words through cellMap. selectWord fills cells with the active word's items, ordered by
 * letter position. refreshSlots then enables the box of the first cell whose answer is empty.
 * typeText and isDone change letters, and solves and selections are reported through
 * PuzzleListener.
 */
package com.valritor.mega2;

class TextEntryScreen extends SceneNode implements Completable {

  PuzzleListener callbacks;
  ObjectArrayList slots;
  ItemMap cellMap;
  CrosswordPuzzle grid;
  Word activeWord;
  Item[] cells;
  /**
   * While this is true, isDone ignores all touches.
   */
  boolean locked;

  TextEntryScreen() {
    callbacks = null;
    slots = null;
    cellMap = null;
    grid = null;
    activeWord = null;
    cells = new Item[0];
    locked = false;
  }

  public final TextEntryScreen init(float width, float height, PuzzleListener callbacks) {
    super.reset();
    this.callbacks = callbacks;
    resize(width, height, true, true);
    slots = new ObjectArrayList().create();
    cellMap = new ItemMap().init();
    
    return this;
  }

  public final void typeText(String key) {
    // Each character goes into the first empty cell; characters left over once no cell is empty
    // are dropped.
    for(int i = 0; i < key.length(); i++) {
      for(int j = 0, j2 = Util.length(cells); j < j2; j++) {
        if(cells[j].isEmpty()) {
          cells[j].setLetter(Util.slice(key, i, i+1));

          break;
        }
      }
    }
    
    if(isSolved()) {
      markComplete();
      
      callbacks.onWordSolved(activeWord);
    } else if(!isFilled(" ")) {
      setAllSelected(true);
    }
    
    refreshSlots();
  }

  @Override
  public final boolean isDone() {
    if(locked) return false;

    if(Flags.touchHit(0) == 0) return false;
    
    // The first enabled slot that contains the touch takes it and returns true, even if nothing
    // changes.
    for(int i = 0, i2 = slots.count(); i < i2; i++) {
      Item item = slots.get(i);

      if(
        !item.isEnabled() ||
            !item.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
        continue;
      }

      // Tapping outside the active word switches to that item's word. Tapping a filled, non-fixed
      // cell of the active word passes its answer to onSelect and then clears it.
      if(activeWord == null || !item.belongsTo(activeWord)) {
        selectWord(item.getWord());
      } else if(item.answer.length() > 0 && !item.fixed) {
        callbacks.onSelect(item.answer, this);

        item.setLetter("");
        
        refreshSlots();
      }
      
      return true;
    }

    return false;
  }

  public final boolean isFilled(String ignore) {
    int count = 0;

    for(int i = 0; i < Util.length(cells); i++) {
      if(cells[i].isEmpty()) {
        count++;
      }
    }
    
    // Only the argument's length matters: " " asks whether one or more cells are empty.
    return count >= ignore.length();
  }

  public final void refreshSlots() {
    // none becomes true at the first enabled box, so every later box stays disabled; with answers
    // "A", "", "" only the second box is enabled.
    boolean                 none = false;
    
    for(int i = 0; i < Util.length(cells); i++) {
      Item item = cells[i];
      
      item.box.setEnabled(!none && item.answer.length() == 0);
      
      if(cells[i].box.isEnabled()) none = true;
    }
  }

  public final void setAllSelected(boolean selected) {
    for(int i = 0; i < Util.length(cells); i++) {
      cells[i].setSelected(selected);
    }
  }

  public final Word buildGrid(CrosswordPuzzle puzzle) {
    grid = puzzle;
    
    cellMap.clear();
    
    float pad     = this.getHeight() * 0.98f;
    // For example, a 500x400 node, a 10x8 puzzle and a view 1000 high give min(392/8=49,
    // 500/10=50, 65) = 49.
    float cellSize = Numbers.min(Numbers.min(pad / puzzle.height, this.getWidth() / puzzle.width), GameHub.getViewHeight() * 0.065f);
    // These offsets center the grid on cell centers; rows and columns are 1-based, hence the -1
    // below.
    float offsetX = (this.getWidth() - puzzle.width * cellSize) * 0.5f + cellSize * 0.5f;
    float offsetY = (this.getHeight() - puzzle.height * cellSize) * 0.5f + cellSize * 0.5f;
    int cellIndex = 0;
    
    for(int i = 0; i < puzzle.clues.getSize(); i++) {
      Word word = puzzle.clues.get(i);
      
      for(int j = 0; j < word.letters.length(); j++) {
        
        int row = word.startY + (word.vertical ? 0 : j);
        int col = word.startX + (word.vertical ? j : 0);
        String key = key(row, col);

        Item item = cellMap.get(key);
        
        // A new cell takes the next pooled slot and resizes it, or else creates and attaches a new
        // Item; a cell already in cellMap is shared and records this word's letter index.
        if(item == null) {
          
          if(cellIndex < slots.count()) {
            item = slots.get(cellIndex);
            
            item.setSize(cellSize, cellSize);
          } else {
            item = new Item().init(cellSize, cellSize);
            
            slots.add(item);
            
            addChild(item);
          }
          
          item.assignWord(word, j);
          
          cellIndex++;
          
          item.setPosition(offsetX + (col-1) * cellSize, offsetY + (row-1) * cellSize);
          
          cellMap.insert(key, item);
        } else {
          item.addWord(word, j);
        }
      }
    }
    
    // Pool items left over from a larger earlier puzzle are hidden.
    while(cellIndex < slots.count()) {
      slots.get(cellIndex).hide();
      
      cellIndex++;
    }
    
    selectWord(puzzle.randomUnsolvedClue());
    
    return activeWord;
  }

  /**
   * Each filled, non-fixed cell removes one character where its answer occurs in type; for
   * example, cells "C" and "A" against "AC" leave "" and return true.
   */
  public final boolean matchesWord(String type) {
    for(int i = 0; i < Util.length(cells); i++) {
      if(cells[i].fixed || cells[i].isEmpty()) continue;
      
      int pos = type.indexOf(cells[i].answer, 0);
      
      if(pos >= 0) {
        type = Util.slice(type, 0, pos) + Util.slice(type, pos+1, type.length());
      }
      
      if(type.length() == 0) return true;
    }
    
    return type.length() == 0;
  }

  /**
   * With no cells at all, this reports solved.
   */
  public final boolean isSolved() {
    for(int i = 0; i < Util.length(cells); i++) {
      Item item = cells[i];
      
      if(item.typed.compareTo(item.answer) != 0) return false;
    }
    
    return true;
  }

  public final String key(int row, int col) {
    return row + ":" + col;
  }
  
  public final void markComplete() {
    activeWord.status = 1;
    
    for(int i = 0; i < Util.length(cells); i++) {
      cells[i].reveal();
    }
  }
  
  public final void selectCurrent() {
    Word next = grid.randomUnsolvedClue();
    
    if(next != null) {
      selectWord(next);
    }
  }
  
  /**
   * Works like matchesWord but walks from the last cell back and clears each cell it matches.
   */
  public final boolean checkWord(String type) {
    for(int i = Util.length(cells)-1; i >= 0; i--) {
      if(cells[i].fixed || cells[i].isEmpty()) continue;
      
      int pos = type.indexOf(cells[i].answer, 0);
      
      if(pos >= 0) {
        type = Util.slice(type, 0, pos) + Util.slice(type, pos+1, type.length());
        
        cells[i].setLetter("");
      }
      
      if(type.length() == 0) {
        refreshSlots();
        
        return true;
      }
    }
    
    refreshSlots();
    
    return type.length() == 0;
  }
  
  public final Word hint(boolean word) {
    if(activeWord == null || activeWord.status == 1) return null;
    
    // Every non-fixed letter is cleared first, so a hint throws away what the player has entered.
    for(int i = 0; i < Util.length(cells); i++) {
      if(!cells[i].fixed) cells[i].setLetter("");
    }
    
    if(word) {
      markComplete();
      
      activeWord.done = true;

      refreshSlots();
      
      return activeWord;
    }
    
    // The search starts at a random cell and moves forward to the first non-fixed cell, then
    // reveals it; if it comes back to the start, every cell is fixed and the word is completed.
    int pos = RandomState.nextInt(Util.length(cells));
    int start = pos;
    
    // Walk from a random cell, wrapping around, to the first one that is not fixed
    while(true) {
      if(!cells[pos].fixed) {
        cells[pos].reveal();
      
        if(isSolved()) markComplete();
          
        refreshSlots();
        
        return activeWord;
      }
      
      pos = Ranges.wrap(pos+1, 0, Util.length(cells)-1);
      
      if(pos == start) {
        markComplete();
        
        return activeWord;
      }
    }
  }
  
  public final void selectWord(Word word) {
    // Passing null, a solved word or the active word changes nothing.
    if(word == null || word.isSolved()) return;
    
    if(word != activeWord) {
      // Leaving a word clears its non-fixed letters and its selection.
      if(activeWord != null) {
        for(int i = 0; i < Util.length(cells); i++) {
          cells[i].inActiveWord = false;
          
          if(!cells[i].fixed) cells[i].setLetter("");
          
          cells[i].setSelected(false);
          cells[i].refresh();
        }
      }
      
      activeWord = word;
      // Each slot that belongs to the new word is stored at its letter position in that word.
      cells = new Item[word.letters.length()];
      
      for(int i = 0; i < slots.count(); i++) {
        Item item = slots.get(i);
        int pos = item.indexIn(word);
        
        if(pos >= 0) {
          cells[item.positions[pos]] = item;
          item.inActiveWord = true;
          item.refresh();
        }
      }
      
      refreshSlots();
      
      callbacks.onWordSelected(word);
    }
  }

  public final void setLocked(boolean c) {
    locked = c;
  }

}
