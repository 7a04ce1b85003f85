package com.valritor.mega2;

/**
 * Element type of CompletionButtonList; the list only stores and returns it.
 */
class CompletionButton {
}
