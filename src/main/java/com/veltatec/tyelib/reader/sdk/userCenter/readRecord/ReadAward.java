/*
 * Holds one reading award record (date, award type and points), with Lombok-generated accessors.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.readRecord;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated constructor takes readDate, awardType and awardPoint in field order, and no no-arg
 * constructor is declared.
 */
@Data
@AllArgsConstructor
public class ReadAward {
    private int readDate;       //阅读日期
    private int awardType;      //奖励类型
    private int awardPoint;     //奖励积分
}
