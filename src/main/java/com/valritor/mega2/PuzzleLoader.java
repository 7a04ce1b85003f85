/*
 * Builds an empty level list for each enabled language, then decodes the config and appends a
 * level entry per level to every language it applies to. The query methods look up the list named
 * by the current level index, while run builds puzzle file names from the production names. A
 * puzzle load is deferred: request stores the cell and registers with the async manager, and run
 * loads it later and passes it on.
 */
package com.valritor.mega2;

/**
 * Loads the level lists from the encrypted config and loads one puzzle file on request, delivering
 * it to the current scene if it is a listener.
 */
class PuzzleLoader implements PendingTask
{
  /**
   * Keyed by the entries of GameState.levelNames whose language is enabled.
   */
  LevelListMap levels = null;
  /**
   * Set by request and cleared by run once the puzzle is loaded.
   */
  CellData pendingCell = null;
  @Override
  public final void run()
  {
    // Unregisters first, so each registration yields one load.
    AsyncEventManager.unregister(this);
    if (pendingCell != null)
    {
      // Cell text "a" and production name "b" give "puzzles/a/b.txt".
      String fileName = pendingCell.text + "/" + GameState.getLevelName(true) + ".txt";
      CrosswordPuzzle puzzle = new CrosswordPuzzle().load(pendingCell, "puzzles/" + fileName);
      pendingCell = null;
      if (getListener() != null)
      {
        getListener().onEvent(puzzle);
      }
    }
  }
  /**
   * Must run before any query; it loads with production true, so every entry is marked production
   * and the patch section is skipped.
   */
  public final PuzzleLoader init()
  {
    levels = new LevelListMap().init();
    int index = 0;
    // Only languages switched on get a level list; other code assumes those lists
    // exist.
    while (index < Util.length(IntTables.languageOn))
    {
      int current = index++;
      if (IntTables.languageOn[current] != 0)
      {
        String levelName = GameState.levelNames[current];
        LevelList languageLevels = new LevelList().init();
        levels.put(levelName, languageLevels);
      }
    }

    String config = GameHub.readAssetText("puzzles/config.txt");
    loadConfig(config, true);
    return this;
  }
  public final ActionListener getListener()
  {
    if (GameState.currentScene != null)
    {
      return Util.cast(ActionListener.class, GameState.currentScene);
    }

    return null;
  }
  public final CellList getLevel(int index)
  {
    // Returns null both when the current language has no list and when the index is out of range;
    // only the second is logged.
    LevelList languageLevels = levels.get(GameState.getLevelName(false));
    if (languageLevels == null)
    {
      return null;
    }

    if (index < 0 || index >= languageLevels.size())
    {
      Util.log("ERROR: there is no level " + String.valueOf(index));
      return null;
    }

    return languageLevels.get(index).puzzles;
  }
  public final int itemCount()
  {
    LevelList languageLevels = levels.get(GameState.getLevelName(false));
    if (languageLevels == null)
    {
      return 0;
    }

    return languageLevels.size();
  }
  /**
   * The cost is the number of puzzles in the level, or 0 for a missing language or bad index.
   */
  public final int getCost(int index)
  {
    LevelList languageLevels = levels.get(GameState.getLevelName(false));
    if (languageLevels == null)
    {
      return 0;
    }

    if (index < 0 || index >= languageLevels.size())
    {
      return 0;
    }

    return languageLevels.get(index).puzzles.count();
  }
  /**
   * Counts solved puzzles in a level: with three puzzles, a session on the second in state 2, a
   * saved shown count of 2 on the first and 1 on the third, the result is 2.
   */
  public final int getLimit(int index, CrosswordPuzzle session)
  {
    LevelList languageLevels = levels.get(GameState.getLevelName(false));
    if (languageLevels == null)
    {
      return 0;
    }

    if (index < 0 || index >= languageLevels.size())
    {
      return 0;
    }

    int solved = 0;
    LevelEntry entry = languageLevels.get(index);
    int puzzleIndex = 0;
    while (puzzleIndex < entry.puzzles.count())
    {
      int current = puzzleIndex++;
      CellData cell = entry.puzzles.get(current);
      // The running session has fresher state than the saved record
      if (session != null && cell == session.cell)
      {
        if (session.state == 2)
        {
          solved++;
        }
        continue;
      }

      JsonObject record = SaveData.loadRecord(cell.text);
      if (SaveData.getShownCount(record) == 2)
      {
        solved++;
      }
    }

    return solved;
  }
  /**
   * Only locked cells are loaded; a second request before run replaces the stored cell.
   */
  public final void request(CellData cell)
  {
    if (cell.locked)
    {
      pendingCell = cell;
      AsyncEventManager.register(this);
    }

  }
  public final void loadConfig(String cfg, boolean production)
  {
    String error = "";
    // The loop runs once and serves as a block to break out of; each break carries an error to the
    // single log call, while success returns early.
    do
    {
      if (cfg.length() == 0)
      {
        error = "ERROR: empty config file";
        break;
      }

      // Decoding order: Base64, then XOR with the store's key, then bytes to text, then
      // normalising, then JSON parsing.
      String decoded = Util.fromBytes(XorUtil.xorWith(Base64.decode(cfg), GameBootstrap.currencyStore.getKey()));
      String text = Util.normalize(decoded);
      JsonValue root = Json.parse(text);
      if (root == null)
      {
        error = "ERROR: cannot parse config file";
        break;
      }

      JsonObject config = Util.cast(JsonObject.class, root);
      if (config != null)
      {
        if (config.members.containsKey("prod"))
        {
          JsonObject prodData = Util.cast(JsonObject.class, config.get("prod"));
          parseLevels(prodData, production);
        }
        else
        {
          Util.log("WARNING: production data is missing in config file");
        }

        // The patch applies only in a non-production load, and only after the prod section has
        // been parsed.
        if (!production && config.members.containsKey("patch"))
        {
          JsonObject patchData = Util.cast(JsonObject.class, config.get("patch"));
          applyTokens(patchData);
        }

        // The listener hears onFinish only when the root is a JSON object.
        if (getListener() != null)
        {
          getListener().onFinish();
        }

        return;
      }

      error = "ERROR: config is not in JSON format";
      break;
    }
    while (true);

    Util.log(error);
  }
  /**
   * Walks the comma-separated "levels" keys; keys with no matching member and levels with no
   * puzzle ids are skipped without a log.
   */
  public final void parseLevels(JsonObject rawData, boolean production)
  {
    String levelList = rawData.getString("levels", "");
    String[] levelKeys = Util.split(levelList, ",");
    // Util.split gives one empty piece for an empty text; an empty list holds no keys.
    if (levelList.trim().length() == 0)
    {
      levelKeys = Util.emptyStrings;
    }
    if (Util.length(levelKeys) == 0)
    {
      Util.log("ERROR: no levels in config file");
      return;
    }

    int levelIndex = 0;
    while (levelIndex < Util.length(levelKeys))
    {
      int currentLevel = levelIndex++;
      String levelKey = levelKeys[currentLevel].trim();
      if (rawData.members.containsKey(levelKey))
      {
        JsonObject levelData = Util.cast(JsonObject.class, rawData.get(levelKey));
        String puzzleIds = levelData.getString("puzzles", "");
        String[] idList = Util.split(puzzleIds, ",");
        String tokenStr = levelData.getString("tokens", "");
        String[] tokenList = Util.split(tokenStr, ",");
        if (puzzleIds.trim().length() == 0)
        {
          idList = Util.emptyStrings;
        }

        if (tokenStr.trim().length() == 0)
        {
          tokenList = Util.emptyStrings;
        }

        if (Util.length(idList) <= 0)
        {
          continue;
        }

        JsonArray languages = null;
        if (levelData.members.containsKey("languages"))
        {
          languages = Util.cast(JsonArray.class, levelData.get("languages"));
        }

        int languageIndex = 0;
        while (languageIndex < Util.length(IntTables.languageOn))
        {
          int currentLanguage = languageIndex++;
          // A "languages" array limits the level to the languages it names; without it, every
          // enabled language gets the level.
          if (IntTables.languageOn[currentLanguage] == 0 || languages != null && !languages.contains(GameState.levelNames[currentLanguage]))
          {
            continue;
          }

          LevelList languageLevels = levels.get(GameState.levelNames[currentLanguage]);
          // The entry's position in this language's list, so the same level can have a different
          // index in each language.
          int entryIndex = languageLevels.size();
          CellList puzzles = new CellList().init();
          // A duplicate id is logged but the cell is still added.
          StringSet seenIds = new SortedStringSet().initialize();
          int puzzleIndex = 0;
          while (puzzleIndex < Util.length(idList))
          {
            int currentPuzzle = puzzleIndex++;
            // Each language gets its own cell objects, so state on one language's cells doesn't
            // reach another's.
            CellData cell = new CellData().init();
            cell.text = idList[currentPuzzle].trim();
            if (seenIds.contains(cell.text))
            {
              Util.log("ERROR: duplicate puzzle id " + cell.text);
            }
            else
            {
              seenIds.add(cell.text);
            }

            cell.index = entryIndex;
            cell.row = currentPuzzle;
            // Tokens pair with puzzles by position: ids "p1,p2" with tokens "5" give p1 column 5,
            // while p2 logs an error and keeps the column set by CellData.init.
            if (currentPuzzle < Util.length(tokenList))
            {
              // Integer.parseInt throws NumberFormatException on text that isn't a number.
              cell.column = Integer.parseInt(tokenList[currentPuzzle].trim());
            }
            else
            {
              Util.log("ERROR: no tokens for puzzle " + cell.text);
            }

            // Production cells are locked, which is what lets request load them.
            cell.locked = production;
            puzzles.add(cell);
          }

          LevelEntry entry = new LevelEntry().init(puzzles, production, levelKey);
          languageLevels.add(entry);
        }

      }

    }

  }
  /**
   * Replaces token columns by position for production entries whose level key appears in the
   * patch; tokens beyond the level's puzzle count are ignored.
   */
  public final void applyTokens(JsonObject patch)
  {
    if (patch == null)
    {
      return;
    }

    int languageIndex = 0;
    while (languageIndex < Util.length(IntTables.languageOn))
    {
      int currentLanguage = languageIndex++;
      if (IntTables.languageOn[currentLanguage] != 0)
      {
        LevelList languageLevels = levels.get(GameState.levelNames[currentLanguage]);
        LevelIteratorBase it = languageLevels.iterator();
        while (it.hasNext())
        {
          LevelEntry entry = it.next();
          if (entry.production && patch.members.containsKey(entry.levelKey))
          {
            JsonObject override = Util.cast(JsonObject.class, patch.get(entry.levelKey));
            if (override == null)
            {
              continue;
            }

            String tokenStr = override.getString("tokens", "");
            String[] tokenList = Util.split(tokenStr, ",");
            int i = 0;
            while (i < Util.length(tokenList))
            {
              int j = i++;
              if (j < entry.puzzles.count())
              {
                entry.puzzles.get(j).column = Integer.parseInt(tokenList[j].trim());
              }
            }

          }
        }
      }

    }

  }
}
