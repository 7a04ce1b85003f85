/*
 * Static string tables; the two-dimensional ones hold an array per entry. None are assigned in
 * this class, so each stays null until it is set.
 */
package com.valritor.mega2;

class TextTables extends Texts {
   static String[] bonusNoticeTitles;
   static String[] bonusNoticeTexts;
   static String[] tokenLabels;
   static String[][] packNames;
   static String[][] packBadges;
   static String[] videoOfferLabels;
   static String[] tokenPickerTitles;
   static String[] stopButtonLabels;
   static String[] startButtonLabels;
   static String[][] hintActions;
   static String[][] hintTargets;
   static String[][] ruleTexts;
   static String[] availableInTexts;
   static String[] collectButtonLabels;
}
