package com.jalrivo.mirrorreality.bean;

/**
 * One body measurement record. Almost every measurement is a String, while weight and height are
 * doubles.
 */
public class MeasureInfo extends Bean{
    /**
     * type starts at 1, not 0, so a new instance reads 1 until setType is called.
     */
    private int type = 1;
    public boolean isClick = false;
    public boolean isSample = false; //是否是样例

    /**
     * Raw PagingBean, so content comes back as an untyped List and elements must be cast by the
     * reader.
     */
    public PagingBean articleListVoPage;

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

        /**
         * Measurements held as Strings must be parsed before arithmetic. Double.parseDouble throws
         * on null or an empty string, so readers have to handle both.
         */
        public int userMeasureId;
        /**
         * weight and height default to 0.0 when absent, which cannot be told apart from an actual
         * 0.
         */
        public double weight;
        public double height;
        public String gender;
        public int measureId;
        public String measureName;
        public String breastHeight;
        public String shoulder;
        public String chestCircumference;//胸围
        public int customerId;
        public String waistline;//腰围
        public String neckCircumference;//颈围
        public String upperChestCircumference;//上胸围
        public String middleChestCircumference;//中胸围
        public String underChestCircumference;//下胸围
        public String underBicepsCircumference;//上二头肌围
        public String hipCircumference;//臀围
        public String thighCircumference;//大腿围
        public String kneeCircumference;//膝围
        public String calfGirth;//小腿围
        public String ankleCircumference;//脚踝围
        public String wristCircumference;//腕围
        public String bodyLength;//体长
        public String legLength;//腿长;
        public String skirtLength;//裙长
        public String sleeve;//袖长
        public String frontWaistLength;//前腰长
        public String backWaistLength;//后腰长
        public String chestOut;//胸出
        public String middleWaistline;//1/2腰
        public String frontShoulderWidth; //前身肩宽
        public String acrossBack; //背宽
        public String frontClothesLength; //前衣长
        public String backClothesLength; //后衣长
        public String frontWaistHigh;//前腰节
        public String backWaistHigh;//后腰节
        public String bmi;//BMI
        public String bodyType;//体型
        public String chestWaistThan; //胸腰比
        public String shoulderHipThan; //肩臀比
        public String legBodyThan;//腿体比
        public String figureProportion;//体形比例
        public String size;//尺码
        public String createTime;

        public String measureType;
        public String lowShoulder; //低肩
        public String raisedHip; //高臀
        public String raisedAbdomen; //高腹
        public String flatChest;//平胸
        public String highChest; //高胸
        public String milkFrom;//奶头位置
        public String chestHipThan; //胸臀比
        public String chestWidth; //胸宽
        public String childType;//儿童
        public String hunchback;//驼背
        public String shrugShoulder; //耸肩
        public String thickArm; //粗手臂
        public String shortThickNeck;//短粗颈
        public String waistHipThan;//腰臀比
        public String tongFork;
        public String verticalFork;
        public String flatHip; //平臀
        public String chongShoulder;//撑肩
        public String eightTypeLeg;//八字腿
        public String frontImg;//正面
        public String backImg;//背面
        public String rightImg;//右侧
        public String leftImg;//左侧
}
