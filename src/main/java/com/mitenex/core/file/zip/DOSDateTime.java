/*
 * Packs a date into the two 16-bit MS-DOS fields used in ZIP headers and writes them as four
 * little-endian bytes, time first.
 */
package com.mitenex.core.file.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Date;

/**
 *<div class="zh">
 *		MS-DOS格式的最后修改时间和日期
 *</div>
 */
public class DOSDateTime extends ZIPObject {

	private int dosTime;
	private int dosDate;

	public DOSDateTime(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		int year = cal.get(Calendar.YEAR);
		if (year < 1980) {
			// DOS日期从1980年开始
			dosTime = 0;
			// Earlier dates are clamped to 1980-01-01 00:00:00, with month 1 in bits 5-8 and day 1
			// in bits 0-4.
			dosDate = (1 << 5) | 1;
			return;
		}
		// Seconds are stored halved, so 14:30:45 packs as (14<<11)|(30<<5)|22 and reads back as
		// 14:30:44.
		dosTime = (cal.get(Calendar.HOUR_OF_DAY) << 11)
				| (cal.get(Calendar.MINUTE) << 5) | (cal.get(Calendar.SECOND) / 2);
		dosDate = ((year - 1980) << 9) | ((cal.get(Calendar.MONTH) + 1) << 5)
				| cal.get(Calendar.DAY_OF_MONTH);
	}

	public DOSDateTime(int dosTime, int dosDate) {
		// Masking keeps the low 16 bits, which undoes sign extension when a header field was read
		// as a short.
		this.dosTime = dosTime & 0xffff;
		this.dosDate = dosDate & 0xffff;
	}

	public int getDosTime() {
		return dosTime;
	}

	public int getDosDate() {
		return dosDate;
	}

	protected byte[] GetOutput() {
		ByteBuffer buff = ByteBuffer.allocate(4);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putShort((short) dosTime);
		buff.putShort((short) dosDate);
		return buff.array();
	}

}
