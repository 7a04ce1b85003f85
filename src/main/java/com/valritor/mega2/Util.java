/*
 * Static helpers used across the engine: a cast that returns null on mismatch, error and log
 * output, UTF-8 and char-code conversion, search and replace, split and join, slicing of strings
 * and arrays with negative indexes, array resizing, and degree-radian factors. The resize and
 * slice helpers return new arrays or strings and leave their inputs unchanged. getLog reads the
 * static log buffers.
 */
package com.valritor.mega2;

import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.util.Vector;

class Util {
	/**
	 * logText and logLines are the sources getLog reads.
	 */
	static String logText         = "";
	static Vector logLines        = new Vector();
	/**
	 * Multiply degrees by this to get radians; 180 gives pi. radToDeg goes the other way.
	 */
	static float degToRad         = (float)0.017453292519943295;
	static float radToDeg         = (float)57.29577951308232;
	static NumberFormat numberFormat = NumberFormat.getInstance();
	static boolean[] emptyBools   = new boolean[0];
	static int[] emptyInts        = new int[0];
	static float[] emptyFloats    = new float[0];
	static String[] emptyStrings  = new String[0];
	static String text            = "";
	static int[] defaultStyle;

	/**
	 * Returns null instead of throwing when o is not a T, and also when o is null.
	 */
	public static<T> T cast(Class<T> clazz, Object o) {
	    return clazz.isInstance(o) ? clazz.cast(o) : null;
	}

	/**
	 * Declared as int so int methods can write return error(...); it always throws.
	 */
	static int error( String message ) {
	    throw new RuntimeException( message );
	}

 	/**
 	 * Each int keeps only its low 16 bits as a char, one UTF-16 unit per entry.
 	 */
 	public static String intsToString( int[] intArray ) {
		int codeCount = intArray.length;
    	char[] result = new char[codeCount];
    	for ( int i = 0; i < codeCount; i += 1 ) {
    		result[i] = (char)intArray[i];
    	}
    	return new String( result, 0, codeCount);
	}

	/**
	 * An empty array gives an empty string and one element is returned as is. Example: delimiter
	 * ", " and {a, b, c} give "a, b, c".
	 */
	public static String join( String delimiter, String[] strings ) {
		int len = strings.length;
		String result = "";
		if ( !( len < 2 ) ) {
			result = strings[0];
			boolean d = (delimiter.length() > 0);
			for ( int i = 1; i < strings.length; i += 1 ) {
				if (d) {
					result = result + delimiter;
				}
				result = result + strings[i];
			}
		}
		else if (strings.length == 1) {
			result = strings[0];
		}
		return result;
	}

	/**
	 * null counts as length 0; any array type works through reflection.
	 */
	static int length( Object obj ) {
		int length = 0;
		if ( obj != null ) {
			length = Array.getLength( obj );
		}
		return length;
	}

	/**
	 * Returns 0 so it can serve as an int expression, as log does.
	 */
	static int print( String str ) {
        System.out.println( str );
		return 0;
	}

	/**
	 * Prints the message; an empty message ends the app (the engine catches the empty error and
	 * finishes the activity).
	 */
	static int log( String message ) {
		if ( message.length() == 0 ) {
			return error( message );
		}
		return print( message );
	}

	/**
	 * Strips every byte-order mark, which would otherwise make the JSON fail to parse.
	 */
	static String normalize( String str ) {
		return replaceAll( str, String.valueOf( '\ufeff' ), "" );
	}

	/**
	 * Decodes UTF-8 byte values (one per int, 0 to 255) into a string.
	 */
	static String fromBytes( int[] bytes ) {
		byte[] raw = new byte[length( bytes )];
		for ( int i = 0; i < raw.length; i += 1 ) {
			// The (byte) cast keeps the low 8 bits, so 255 and -1 give the same byte.
			raw[i] = (byte)bytes[i];
		}
		return new String( raw, java.nio.charset.StandardCharsets.UTF_8 );
	}

	/**
	 * Encodes a string as UTF-8 byte values, one per int in the range 0 to 255.
	 */
	static int[] toBytes( String str ) {
		byte[] raw = str.getBytes( java.nio.charset.StandardCharsets.UTF_8 );
		int[] bytes = new int[raw.length];
		for ( int i = 0; i < raw.length; i += 1 ) {
			// The & 0xff undoes sign extension, so byte -1 becomes 255.
			bytes[i] = raw[i] & 0xff;
		}
		return bytes;
	}

	/**
	 * The search resumes after the inserted text, so the replacement is not scanned again.
	 * Example: replacing "a" with "aa" in "aa" gives "aaaa".
	 */
	public static String replaceAll( String str, String searchStr, String replaceStr ) {
		String processed = str;
		int searchPos = 0;
		int foundPos = processed.indexOf( searchStr, searchPos );
		while ( true ) {
			if ( foundPos == -1 ) break;
			String prefix = processed.substring(0, foundPos );
			String suffix = replaceStr + processed.substring( searchStr.length() + foundPos );
			processed = prefix + suffix;
			int replaceLength = replaceStr.length();
			searchPos = replaceLength + foundPos;
			foundPos = processed.indexOf( searchStr, searchPos );
		}
		return processed;
	}

	/**
	 * Returns a new array of size elements. Entries are copied up to the smaller length, extra
	 * slots keep Java defaults, and shrinking drops the tail.
	 */
	static Object resizeArray( Object existingArray, int size, Class elemClass ) {
		Object newArray;
		if ( existingArray == null ) {
			newArray = Array.newInstance( elemClass, size );
		}
		else {
			int oldLength = Array.getLength( existingArray );
			newArray = Array.newInstance( elemClass, size );
			int copyCount = Math.min( oldLength, size );
			if ( 0 < copyCount ) {
				System.arraycopy( existingArray, 0, newArray, 0, copyCount );
			}
		}
		return newArray;
	}

	/**
	 * Like resizeArray, but extra slots hold empty strings instead of null, and a null array gives
	 * size empty strings.
	 */
	static String[] resizeStrings( String[] array, int size ) {
		String[] newArray;
		if ( array == null ) {
			newArray = newEmptyStrings( size );
		}
		else {
			int oldLength = array.length;
			newArray = new String[size];
			int copyCount = Math.min( oldLength, size );
			if ( 0 < copyCount ) {
				System.arraycopy( array, 0, newArray, 0, copyCount );
			}
			int i = oldLength;
			while ( i < size ) {
				newArray[i] = "";
				i += 1;
			}
		}
		return newArray;
	}

	static String sliceFrom( String str, int start ) {
		return slice( str, start, str.length() );
	}

	/**
	 * Negative indexes count from the end. Example: slice("hello", -3, -1) turns -3 into 2 and -1
	 * into 4, giving "ll".
	 */
	static String slice( String str, int start, int end ) {
		int startRel = start;
		int len = str.length();
		if ( startRel < 0 ) {
			startRel += len;
			if ( startRel < 0 ) {
				startRel = 0;
			}
		}
		else if ( startRel > len ) {
			startRel = len;
		}
		int endRel = end;
		if ( endRel < 0 ) {
			// An end still negative after adding len is not clamped, so the test below yields an
			// empty string.
			endRel += len;
		}
		else if ( endRel > len ) {
			endRel = len;
		}
		String substring;
		// A start at or past the end gives an empty string rather than an exception.
		if ( endRel > startRel ) {
			substring = str.substring( startRel, endRel );
		}
		else {
			substring = "";
		}
		return substring;
	}

	/**
	 * Uses the same index rules as slice and returns a new array of the same component
	 * type. A null array returns null.
	 */
	static Object subArray( Object array, int start, int end ) {

		int len = 0;
		if ( array == null ) return null;

		int startRel = start;
		len = Array.getLength( array );
		if ( startRel < 0 ) {
			startRel += len;
			if ( startRel < 0 ) {
				startRel = 0;
			}
		}
		else if ( startRel > len ) {
			startRel = len;
		}
		int endRel = end;
		if ( endRel < 0 ) {
			endRel += len;
		}
		else if ( endRel > len ) {
			endRel = len;
		}
		int endLessStart = endRel - startRel;
		if ( startRel <= endRel ) {
			len = endLessStart;
		}
		else {
			len = 0;
		}
		// The component type keeps primitive arrays primitive: an int[] in gives an int[] out.
		Class elemClass = array.getClass().getComponentType();
		Object result = Array.newInstance( elemClass, len );
		if ( 0 < len ) {
			System.arraycopy( array, startRel, result, 0, len );
		}
		return result;
	}

	/**
	 * An empty delimiter splits into single characters. Otherwise a first pass counts the pieces
	 * so the array has the exact size, and a second pass slices between matches. Example:
	 * split("a,,b", ",") gives {"a", "", "b"}, and an empty str gives {""}.
	 */
	public static String[] split( String str, String delimiter ) {
		String original = str;
		int delimLength = delimiter.length();
		if ( delimLength == 0 ) {
			String[] array = new String[str.length()];
			for ( int i = 0; i < str.length(); i += 1 ) {
				array[i] = String.valueOf( str.charAt( i ) );
			}
			return array;
		}
		int count = 1;
		int pos = 0;
		while ( true ) {
			int f = original.indexOf( delimiter, pos );
			if ( f == -1 ) {
				break;
			}
			count += 1;
			pos = delimiter.length() + f;
		}
		String[] result = new String[count];
		pos = 0;
		for ( int k = 0; k < count; k += 1 ) {
			String str1 = original;
			int foundIndex = str1.indexOf( delimiter, pos );
			if ( foundIndex == -1 ) {
				foundIndex = str1.length();
			}
			result[k] = slice( str1, pos, foundIndex );
			String str2 = delimiter;
			pos = str2.length() + foundIndex;
		}
		return result;
	}

	/**
	 * Returns logText, then the logLines entries from last down to index 1, each followed by a
	 * newline; entry 0 is not included. An empty logText gives "".
	 */
	static String getLog() {
		String result;
		if ( logText.length() == 0 ) {
			result = "";
		}
		else {
			result = logText + "\n";
			int k = logLines.size() - 1;
			while ( 0 < k ) {
				String s = (String)logLines.elementAt(k);
				result = (result + s) + "\n";
				k -= 1;
			}
		}
		return result;
	}

	/**
	 * Every slot holds "" and none is null.
	 */
	public static String[] newEmptyStrings( int size ) {
		String[] array = new String[size];
		int k = 0;
		while ( k < size ) {
			array[k] = "";
			k += 1;
		}
		return array;
	}

	/**
	 * One UTF-16 unit per int; intsToString turns these codes back into the same string.
	 */
	static int[] toCharCodes( String str ) {
		int[] array = new int[str.length()];
		for ( int i = 0; i < str.length(); i += 1 ) {
			array[i] = str.charAt( i );
		}
		return array;
	}

}
