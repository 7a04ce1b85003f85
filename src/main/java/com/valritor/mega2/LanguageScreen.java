/*
 * Shows one stacked button per enabled language, with the device language first, and saves a new
 * selection when a different language is tapped. buildLanguageList sizes the rows from the number
 * of enabled languages and centres the stack. isDone handles back presses and taps, and sets
 * locked once a change starts. exitScene either shows a wait message and runs a DurationAction
 * whose handler calls exitScene(false), or loads fonts and opens MainScreen at once.
 */
package com.valritor.mega2;

class LanguageScreen extends Screen implements Handler {

   float rowHeight = 0.0F;
   float labelWidth = 0.0F;
   BitmapFont font = null;
   int colorIndex = -1;
   ButtonList buttons = new ButtonList().create();
   boolean locked = false;

   public final LanguageScreen buildLanguageList() {
      super.initScreen();
      TexturedSprite background = new TexturedSprite().initTexture(GameState.imageLoader.load("nuts_square_white_16.png", "", 1, SpriteSheet.counter));
      if (GameTables.nightModeOn) {
         background.setTintArray(Colors.nightBackground);
      }

      background.resize(this.getWidth(), this.getHeight(), true, true);
      background.setPivot(0.0F, 0.0F);
      this.addChild(background);
      int systemLanguage = -1;
      String code = Platform.getLanguage();
      if (code.length() != 0) {
         // Only the first two letters, lowercased, are compared against levelNames.
         code = Util.slice(code, 0, 2).toLowerCase();
      }

      // Count enabled languages and find the one matching the device language
      int enabledCount = 0;
      for (int language = 0; language < Util.length(IntTables.languageOn); ++language) {
         if (IntTables.languageOn[language] == 1) {
            ++enabledCount;
            if (GameState.levelNames[language].compareTo(code) == 0) {
               systemLanguage = language;
            }
         }
      }

      // Row height is the smaller of the body split over the rows with 1.25 spacing and 6.6% of
      // the body; a body of 1000 with 5 languages gives min(160, 66) = 66.
      this.rowHeight = Numbers.min(this.getBodyHeight() / enabledCount / 1.25F, this.getBodyHeight() * 0.055F * 1.2F);
      // Labels are four times the row height, capped at 80% of the screen width.
      this.labelWidth = Numbers.min(this.getWidth() * 0.8F, this.rowHeight / 0.25F);
      this.font = BitmapFont.load("fonts/noto/noto_medium_white_44_language_names.txt", false);
      // The device language is added first so it takes index 0 in the layout.
      if (systemLanguage >= 0) {
         this.addLanguageButton(systemLanguage);
      }

      for (int language = 0; language < Util.length(IntTables.languageOn); ++language) {
         if (IntTables.languageOn[language] != 0 && language != systemLanguage) {
            this.addLanguageButton(language);
         }
      }

      int buttonCount = this.buttons.size();
      // middle is the centre index; with 4 buttons it is 1.5, so offsets run from -1.5 to 1.5
      // times 1.25 button heights around the body centre.
      float middle = (float)(buttonCount - 1) * 0.5F;

      for (int index = 0; index < buttonCount; ++index) {
         SceneNode button = this.buttons.get(index);
         button.setPosition(this.getWidth() * 0.5F, this.getOriginY() + this.getBodyHeight() * 0.5F + ((float)index - middle) * button.getHeight() * 1.25F);
      }

      return this;
   }

   public final void addLanguageButton(int language) {
      // colorIndex starts at -1, so the first button gets colour 0, and later buttons wrap through
      // buttonColors.
      this.colorIndex = Ranges.wrap(this.colorIndex + 1, 0, Util.length(GameTables.buttonColors) - 1);
      LabeledPanel button = new LabeledPanel().configure(this.labelWidth, this.rowHeight, Texts.languageNames[language].toUpperCase(), this.font, Colors.defaultText, GameTables.buttonColors[this.colorIndex], Util.emptyInts, 0.2F, 0.8F);
      // tag keeps the language index as text; isDone parses it back.
      button.tag = String.valueOf(language);
      this.buttons.add(button);
      this.addChild(button);
   }

   public final void exitScene(boolean showMessage) {
      if (showMessage) {
         // Buttons are disabled while the wait message is shown.
         for (int index = 0; index < this.buttons.size(); ++index) {
            this.buttons.get(index).setEnabled(false);
         }

         TextBox message = new TextBox().configure(Texts.pleaseWaitLabels[GameState.levelIndex], this.font, this.getHeight() * 0.05F / this.font.getLineHeight(), 2, false, false, 0.8F * this.getWidth(), 0.0F, GameState.getLevelName(false));
         message.setPosition(this.getWidth() * 0.5F, this.getHeight() * 0.45F);
         this.addChild(message);
         if (!GameTables.nightModeOn) {
            message.setColorArray(Colors.dayText);
         }

         // When this action completes, handle calls exitScene(false) to finish the switch.
         this.runAction(new DurationAction().init(250, 0, this, false));
      } else {
         Util.cast(GameStartup.class, GameState.screen).loadFonts();
         GameState.setScene(new MainScreen().init(), true, true);
      }
   }

   @Override
   public final boolean isDone() {
      // A pending back request ends the app and nothing else happens this frame.
      if (GameState.screen.wasBackPressed(false)) {
         GameState.screen.exitApp();
         return true;
      }

      if (this.locked) {
         return false;
      }

      if (Flags.touchHit(0) != 0) {
         for (int index = 0; index < this.buttons.size(); ++index) {
            LabeledPanel button = this.buttons.get(index);
            if (button.containsPoint(Flags.touchX(0), Flags.touchY(0))) {
               GameState.soundPlayer.play(0, -1, 1.0F);
               // Tapping the current language returns to MainScreen without saving.
               if (button.tag.compareTo(String.valueOf(GameState.levelIndex)) != 0) {
                  // locked blocks any further taps during the delayed exit.
                  this.locked = true;
                  SaveData.selectLevel(Integer.parseInt(button.tag.trim()));
                  SaveData.saveData();
                  // levelIndex is read after selectLevel, so the wait message depends on the newly
                  // chosen index being 7 or more.
                  this.exitScene(GameState.levelIndex >= 7);
               } else {
                  GameState.setScene(new MainScreen().init(), true, true);
               }

               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final void handle(SceneAction action, SceneNode node) {
      this.exitScene(false);
   }
}
