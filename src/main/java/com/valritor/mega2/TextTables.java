package com.valritor.mega2;

/**
 * Static text arrays shared through the class; each is null until assigned.
 */
class TextTables extends Texts {
   static String[] itemNames;
   static String[] unitNames;
   static String[] kindNames;
   static String[][] hintTable;
   static String[][] tipTable;
   static String[] titleNames;
   static String[] buttonNames;
   static String[] sizeNames;
   static String[] colorNames;
   static String[][] labelTable;
   static String[][] pairTable;
   static String[][] matrixTable;
   static String[] pageNames;
   static String[] typeNames;
}
