package com.valritor.mega2;

/**
 * Element type of ObjectList2; the list only stores and returns it.
 */
class CompletionButton {
}
