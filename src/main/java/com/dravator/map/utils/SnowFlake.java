/*
 * Generates 64-bit IDs that increase with time. Each ID packs the milliseconds since START_STAMP,
 * a datacenter id, a machine id and a sequence within the millisecond. getInstance shares one
 * generator built with datacenter 2 and machine 3. nextId is synchronized, so two calls on that
 * instance do not get the same timestamp and sequence. lastTimestamp and sequence carry the state
 * from one call to the next.
 */
package com.dravator.map.utils;

public class SnowFlake {
    /**
     * The time origin in milliseconds, subtracted from each timestamp before it is shifted above
     * the 22 low bits.
     */
    private static final long START_STAMP = 1480166465631L;
    // 序列号占用的位数(1毫秒内可以转号多少次)
    private static final long SEQUENCE_BIT = 12;
    // 机器标识占用的位数
    private static final long MACHINE_BIT = 5;
    // 数据中心占用的位数
    private static final long DATACENTER_BIT = 5;

    // 每一部分的最大值
    // 自增正数的最大值 ， 2^12-1 = 4095
    private static final long MAX_SEQUENCE = -1L ^ (-1L << SEQUENCE_BIT);
    // machine 的最大值（2^5-1） = 31 个节点
    private static final long MAX_MACHINE_NUM = -1L ^ (-1L << MACHINE_BIT);
    // 数据中类的最大值 (2^5-1) = 31个
    private static final long MAX_DATACENTER_NUM = -1L ^ (-1L << DATACENTER_BIT);

    // 每一部分向左的便宜量
    private static final long MACHINE_LEFT = SEQUENCE_BIT;  //12
    private static final long DATACENTER_LEFT = SEQUENCE_BIT + MACHINE_BIT; //17
    private static final long TIMESTAMP_LEFT = SEQUENCE_BIT + MACHINE_BIT + DATACENTER_BIT;//22

    // 数据中心
    public long datacenterId;
    // 先暂定 0 到 31 个节点，
    public long machineId;
    // 序列号
    public long sequence = 0L;
    // 上一次时间的 时间戳
    public long lastTimestamp = -1L;


    /**
     * Both ids must be in 0 to 31; a value out of range throws before any field is set.
     */
    public SnowFlake(long datacenterId, long machineId) {
        if (datacenterId > MAX_DATACENTER_NUM || datacenterId < 0) {
            throw new IllegalArgumentException("datacenterId can't be greater than MAX_DATACENTER_NUM or less than 0");
        }
        if (machineId > MAX_MACHINE_NUM || machineId < 0) {
            throw new IllegalArgumentException("machineId can't be greater than MAX_MACHINE_NUM or less than 0");
        }

        this.datacenterId = datacenterId;
        this.machineId = machineId;
    }


    public static SnowFlake instance = null;

    public static synchronized SnowFlake getInstance() {
        if (instance == null) {
            // Created once, lazily, so every caller of getInstance shares this datacenter and
            // machine pair.
            instance = new SnowFlake(2, 3);
        }
        return instance;
    }


    public synchronized long nextId() {
        long currentTimeStamp = System.currentTimeMillis();

        // A clock that moved back would repeat earlier timestamps, so generation stops with an
        // exception.
        if (currentTimeStamp < lastTimestamp) {
            throw new RuntimeException("Clock moved backwards.  Refusing to generate id");
        }

        if (currentTimeStamp == lastTimestamp) {
            // 然后 当前使用号 自增一位， 有点像链式改变
            sequence = ((sequence + 1) & MAX_SEQUENCE);
            // 超过了 序列上限 ， 只能在等等了。
            if (sequence == 0) {
                // All 4096 sequence values of this millisecond are used, so it busy-waits until
                // the clock passes lastTimestamp and continues with sequence 0.
                currentTimeStamp = getNextMill();
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = currentTimeStamp;
        // Example for getInstance: 2 << 17 = 262144 and 3 << 12 = 12288. An ID 5 ms after
        // START_STAMP with sequence 1 is 5 << 22 = 20971520, OR 262144, OR 12288, OR 1, which is
        // 21245953.
        return (currentTimeStamp - START_STAMP) << TIMESTAMP_LEFT
                | datacenterId << DATACENTER_LEFT
                | machineId << MACHINE_LEFT
                | sequence;
    }

    private long getNextMill() {
        long mill = System.currentTimeMillis();
        while (mill <= lastTimestamp) {
            mill = System.currentTimeMillis();
        }
        return mill;
    }
}
