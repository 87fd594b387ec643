/*
 * Holds a list of makeup records; the field keeps its capitalised name.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class MakeupRecords extends Bean {
	public List<MakeupRecord> MeasureRecordListVo;
}
