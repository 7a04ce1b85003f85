/*
 * Mutable Gregorian date-time stored as seven int fields. It is filled from an int array or from
 * fixed-position ISO text, moved one unit at a time with carry and borrow between fields, and
 * written back out as zero-padded ISO text. compareTo orders two instances field by field, and the
 * static compare measures the gap between them in seconds without milliseconds.
 */
package com.valritor.mega2;

class IsoDateTime {
	int year=0,month=0,day=0,hour=0,minute=0,second=0,millisecond=0;
	// Seconds from a to b; -1 when b lies in an earlier year than a.
	public static int compare(IsoDateTime a,IsoDateTime b) {
		final int dyear=b.year-a.year;
		// Time-of-day difference in seconds, which may be negative; it is offset by the whole-day
		// difference below.
		final int daySeconds=(b.second-a.second)+(b.minute-a.minute)*60+(b.hour-a.hour)*3600;
		if(dyear==0) {
			final int dayOfYearA=dayOfYear(a.day,a.month,a.year);
			final int dayOfYearB=dayOfYear(b.day,b.month,b.year);
			// Example: a at Jan 1 10:00 and b at Jan 2 09:00 give -3600 + 86400 = 82800.
			return daySeconds+86400*(dayOfYearB-dayOfYearA);
		}
		else if(dyear>0) {
			// Adds b's days so far this year, the full years in between, and a's remaining days;
			// e.g. a on Dec 31 of a common year and b on Jan 1 give 86400 + 86400*(365-365).
			int totalSeconds=daySeconds+86400*dayOfYear(b.day,b.month,b.year);
			for(int i=b.year-1;i>a.year;i--) {
				totalSeconds+=86400*daysInYear(i);
			}
			final int dayOfYearA=dayOfYear(a.day,a.month,a.year);
			totalSeconds+=(86400*(daysInYear(a.year)-dayOfYearA));
			return totalSeconds;
		}
		else {
			return -1;
		}
	}
	public static int dayOfYear(int day,int month,int year) {
		// Returns a 1-based day number with day itself unchecked, e.g. Mar 1 in a common year is
		// 1+31+28 = 60; a month outside 1..12 gives -1.
		if(month<=0||month>12) { return -1; }
		int sum=day;
		while(month>1) {
			month--;
			sum+=daysInMonth(month,year);
		}
		return sum;
	}
	public static int daysInMonth(final int month,int year) {
		// Index 0 pads the table so months map directly; February's entry is replaced by the
		// leap-year rule.
		final int[] map=new int[]{0,31,28,31,30,31,30,31,31,30,31,30,31};
		if(month==2) { return((isLeapYear(year))?29:28); }
		else if(month<1||month>12) { return 0; }
		else { return map[month]; }
	}
	public static int daysInYear(int year) {
		return((isLeapYear(year))?366:365);
	}
	public static boolean isLeapYear(int year) {
		// Gregorian rule: 2000 is leap, 1900 is not, 2024 is.
		if(year%400==0) { return true; }
		else if(year%100==0) { return false; }
		else if(year%4==0) { return true; }
		else { return false; }
	}
	public final IsoDateTime setFromArray(int[] values) {
		// Entries missing from the array keep the reset defaults (month and day 1, everything else
		// 0).
		reset();
		if(Util.length(values)>0) { year=values[0]; }
		if(Util.length(values)>1) { month=values[1]; }
		if(Util.length(values)>2) { day=values[2]; }
		if(Util.length(values)>3) { hour=values[3]; }
		if(Util.length(values)>4) { minute=values[4]; }
		if(Util.length(values)>5) { second=values[5]; }
		if(Util.length(values)>6) { millisecond=values[6]; }
		return this;
	}
	public final IsoDateTime parseIso(final String text) {
		// Reads fixed positions YYYY-MM-DDTHH:MM:SS.mmm without checking separators, taking each
		// field only if the text reaches it; Integer.parseInt throws NumberFormatException on
		// non-digits.
		reset();
		if(text.length()>=4) { this.year=Integer.parseInt(Util.slice(text,0,4).trim()); }
		if(text.length()>=7) { this.month=Integer.parseInt(Util.slice(text,5,7).trim()); }
		if(text.length()>=10) { this.day=Integer.parseInt(Util.slice(text,8,10).trim()); }
		if(text.length()>=13) { this.hour=Integer.parseInt(Util.slice(text,11,13).trim()); }
		if(text.length()>=16) { this.minute=Integer.parseInt(Util.slice(text,14,16).trim()); }
		if(text.length()>=19) { this.second=Integer.parseInt(Util.slice(text,17,19).trim()); }
		if(text.length()>=23) { this.millisecond=Integer.parseInt(Util.slice(text,20,23).trim()); }
		return this;
	}
	public final int compareTo(Object object) {
		// A value that casts to null sorts before this one, so the result is 1.
		IsoDateTime other=Util.cast(IsoDateTime.class,object);
		if(other==null) { return 1; }
		if(this.year>other.year) { return 1; }
		else if(this.year<other.year) { return -1; }
		if(this.month>other.month) { return 1; }
		else if(this.month<other.month) { return -1; }
		if(this.day>other.day) { return 1; }
		else if(this.day<other.day) { return -1; }
		if(this.hour>other.hour) { return 1; }
		else if(this.hour<other.hour) { return -1; }
		if(this.minute>other.minute) { return 1; }
		else if(this.minute<other.minute) { return -1; }
		if(this.second>other.second) { return 1; }
		else if(this.second<other.second) { return -1; }
		if(this.millisecond>other.millisecond) { return 1; }
		else if(this.millisecond<other.millisecond) { return -1; }
		return 0; // all fields identical.
	}
	public final void nextDay() {
		// The last day of a month rolls over to day 1 of the next month, and Dec 31 goes to Jan 1
		// of the next year.
		if(day<daysInMonth(month,year)) { day++; }
		else {
			if(month<12) { month++; }
			else {
				year++;
				month=1;
			}
			day=1;
		}
	}
	public final void nextHour() {
		if(hour<23) { hour++; }
		else {
			hour=0;
			nextDay();
		}
	}
	public final void nextMinute() {
		if(minute<59) { minute++; }
		else {
			minute=0;
			nextHour();
		}
	}
	public final void nextSecond() {
		if(second<59) { second++; }
		else {
			second=0;
			nextMinute();
		}
	}
	public final void reset() {
		// Month and day reset to 1, not the 0 of the field initialisers, so a reset value is a
		// real date.
		year=0; month=1; day=1; hour=0; minute=0; second=0; millisecond=0;
	}
	public final void addDuration(int days,int hours,int minutes,int seconds) {
		// Java's truncating division keeps each remainder's sign, e.g. -90 seconds becomes -1
		// minute and -30 seconds; each unit is then stepped one at a time, so the cost grows with
		// the size of the duration.
		minutes+=(seconds/60); seconds%=60;
		hours+=(minutes/60); minutes%=60;
		days+=(hours/24); hours%=24;
		final int dayCount=Numbers.abs(days);
		if(days>0) {
			for(int i=0;i<dayCount;i++) { nextDay(); }
		}
		else if(days<0) {
			for(int i=0;i<dayCount;i++) { previousDay(); }
		}
		final int hourCount=Numbers.abs(hours);
		if(hours>0) {
			for(int i=0;i<hourCount;i++) { nextHour(); }
		}
		else if(hours<0) {
			for(int i=0;i<hourCount;i++) { previousHour(); }
		}
		final int minuteCount=Numbers.abs(minutes);
		if(minutes>0) {
			for(int i=0;i<minuteCount;i++) { nextMinute(); }
		}
		else if(minutes<0) {
			for(int i=0;i<minuteCount;i++) { previousMinute(); }
		}
		final int secondCount=Numbers.abs(seconds);
		if(seconds>0) {
			for(int i=0;i<secondCount;i++) { nextSecond(); }
		}
		else if(seconds<0) {
			for(int i=0;i<secondCount;i++) { previousSecond(); }
		}
	}
	public final void previousDay() {
		if(day>1) { day--; }
		else {
			// Jan 1 goes back to Dec 31 of the previous year.
			if(month>1) { month--; day=daysInMonth(month,year); }
			else {
				year--;
				month=12;
				day=31;
			}
		}
	}
	public final void previousHour() {
		if(hour>0) { hour--; }
		else {
			hour=23;
			previousDay();
		}
	}
	public final void previousMinute() {
		if(minute>0) { minute--; }
		else {
			minute=59;
			previousHour();
		}
	}
	public final void previousSecond() {
		if(second>0) { second--; }
		else {
			second=59;
			previousMinute();
		}
	}
	public final String toIsoString() {
		// Pads each field by prefixing zeros and keeping the last characters, e.g. year 7 gives
		// "0007" and millisecond 5 gives "005".
		return Util.sliceFrom("000"+String.valueOf(year),-4)+"-"+Util.sliceFrom("0"+String.valueOf(month),-2)+"-"+Util.sliceFrom("0"+String.valueOf(day),-2)+"T"+Util.sliceFrom("0"+String.valueOf(hour),-2)+":"+Util.sliceFrom("0"+String.valueOf(minute),-2)+":"+Util.sliceFrom("0"+String.valueOf(second),-2)+"."+Util.sliceFrom("00"+String.valueOf(millisecond),-3);
	}
}
