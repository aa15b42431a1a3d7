/*
 * Describes the schema of an ObjectBox store and returns a store builder set up for it. builder()
 * passes the serialized model from getModel() to a new BoxStoreBuilder, then registers the
 * generated info instance of each of the fifteen entities, so the two methods must name the same
 * entities. getModel() declares each entity and its properties, pairing every local id with a long
 * uid. It also records the highest entity, index and relation ids in use. Nothing here opens a
 * store: callers set any further options on the returned builder and build the store themselves.
 */
package com.dravator.map;

import com.dravator.map.bean.GeometryBean_;
import com.dravator.map.bean.ImportFileBean_;
import com.dravator.map.bean.User_;
import com.dravator.map.download.bean.DownloadItemBean_;
import com.dravator.map.download.bean.TileBean_;
import com.dravator.map.project.bean.AnnotationBean_;
import com.dravator.map.project.bean.FieldBean_;
import com.dravator.map.project.bean.FormBean_;
import com.dravator.map.project.bean.FormTemplateBean_;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.bean.ProjectMemberBean_;
import com.dravator.map.project.bean.RecordBean_;
import com.dravator.map.project.bean.RecordResBean_;
import com.dravator.map.trace.bean.RouteRecord_;
import com.dravator.map.trace.bean.TrackPoint_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has no fields and only static methods, so nothing is shared between calls and no instance is
 * ever needed.
 */
public class MyObjectBox {

    /**
     * Returns an unbuilt builder that already knows the schema and every entity class. Callers add
     * their own options, such as a directory or context, before building. Each call makes a fresh
     * builder and rebuilds the model bytes.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes go in through the constructor, so the schema is fixed before any entity
        // is registered. The entity() calls below then attach the generated binding for each
        // entity declared in that schema.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registrations run in the same alphabetical order as the entity blocks in getModel().
        // Every entity declared there has exactly one call here, fifteen in both places. Adding an
        // entity means adding both a model block and a registration.
        builder.entity(AnnotationBean_.__INSTANCE);
        builder.entity(DownloadItemBean_.__INSTANCE);
        builder.entity(FieldBean_.__INSTANCE);
        builder.entity(FormBean_.__INSTANCE);
        builder.entity(FormTemplateBean_.__INSTANCE);
        builder.entity(GeometryBean_.__INSTANCE);
        builder.entity(ImportFileBean_.__INSTANCE);
        builder.entity(ProjectBean_.__INSTANCE);
        builder.entity(ProjectMemberBean_.__INSTANCE);
        builder.entity(RecordBean_.__INSTANCE);
        builder.entity(RecordResBean_.__INSTANCE);
        builder.entity(RouteRecord_.__INSTANCE);
        builder.entity(TileBean_.__INSTANCE);
        builder.entity(TrackPoint_.__INSTANCE);
        // User closes the list. It is also the entity whose id and uid appear in lastEntityId
        // below, so it is the most recently numbered entity.
        builder.entity(User_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the schema as a byte array. The call order matters: each entity() starts a block, the
     * id and property calls fill it, and entityDone() must close it before the next entity() call.
     * build() runs last.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These values repeat User's id(15, 5447947242860245931L) exactly. A new entity would take
        // id 16 with a new uid, and this line would have to change to match it.
        modelBuilder.lastEntityId(15, 5447947242860245931L);
        // Three index ids are used: 1 on GeometryBean.parentId, 2 on ImportFileBean.parentId and 3
        // on TileBean.url. This line repeats the highest one, (3, 2342265143539656448L), so a new
        // index would start at 4.
        modelBuilder.lastIndexId(3, 2342265143539656448L);
        // The parent links further down are ordinary properties that carry an index id. None of
        // them uses a relation id, so this counter stays at zero.
        modelBuilder.lastRelationId(0, 0L);
        // Each block follows the same pattern. id() gives the entity's local id and uid.
        // lastPropertyId() repeats the id and uid of the highest-numbered property in the block,
        // which here is updateTime at (9, 1742655773454717981L).
        ModelBuilder.EntityBuilder annotationBeanBuilder = modelBuilder.entity("AnnotationBean");
        annotationBeanBuilder.id(1, 3160294295427039005L).lastPropertyId(9, 1742655773454717981L);
        annotationBeanBuilder.flags(1);
        // In every entity, the property named "id" has local id 1 and is the only one with a
        // flags() call on the key. The number after each name is a type code that each entity
        // binding must match.
        annotationBeanBuilder.property("id", 6).id(1, 6521452522941619104L).flags(1);
        // annotationId and dataId use the same type code, 6, as id and the two timestamps, so they
        // are stored as the same kind of value.
        annotationBeanBuilder.property("annotationId", 6).id(2, 1505388865161013210L);
        annotationBeanBuilder.property("dataId", 6).id(3, 8628647537177361867L);
        annotationBeanBuilder.property("uid", 9).id(4, 3909865302756611063L);
        annotationBeanBuilder.property("annotation", 9).id(5, 4132531112134978114L);
        annotationBeanBuilder.property("userName", 9).id(6, 2418509867877357260L);
        annotationBeanBuilder.property("avatarSquare", 9).id(7, 844486491153280819L);
        annotationBeanBuilder.property("createTime", 6).id(8, 1063724250711228877L);
        annotationBeanBuilder.property("updateTime", 6).id(9, 1742655773454717981L);
        annotationBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder downloadItemBeanBuilder = modelBuilder.entity("DownloadItemBean");
        // The highest property id is 14, which belongs to imageSize. It is declared fifth, not
        // last. Property ids are lasting identities, not positions, so lastPropertyId follows the
        // highest number and ignores order in the list.
        downloadItemBeanBuilder.id(2, 4620596642451666145L).lastPropertyId(14, 4325035595994007012L);
        downloadItemBeanBuilder.flags(1);
        downloadItemBeanBuilder.property("id", 6).id(1, 3133708712929726963L).flags(1);
        downloadItemBeanBuilder.property("uid", 9).id(2, 1985107897642368234L);
        downloadItemBeanBuilder.property("name", 9).id(3, 4694016177132214799L);
        downloadItemBeanBuilder.property("mapName", 9).id(4, 993503669569277408L);
        downloadItemBeanBuilder.property("projection", 9).id(5, 1789239683456454257L);
        // imageSize has id 14 even though it sits between ids 5 and 6. Its place in the list does
        // not change which stored column it refers to. Only its id and uid do.
        downloadItemBeanBuilder.property("imageSize", 5).id(14, 4325035595994007012L);
        downloadItemBeanBuilder.property("polygon", 9).id(6, 649159284540057973L);
        downloadItemBeanBuilder.property("levels", 9).id(7, 6778051718801843297L);
        downloadItemBeanBuilder.property("url", 9).id(8, 2388826314832433062L);
        downloadItemBeanBuilder.property("hosts", 9).id(9, 419159020094968632L);
        downloadItemBeanBuilder.property("tileCount", 5).id(10, 6195288708928182002L);
        downloadItemBeanBuilder.property("downloadCount", 5).id(11, 8774832084224930770L);
        downloadItemBeanBuilder.property("status", 5).id(12, 3915429371975806195L);
        downloadItemBeanBuilder.property("createTime", 6).id(13, 3998997149729256325L);
        downloadItemBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder fieldBeanBuilder = modelBuilder.entity("FieldBean");
        // The highest property is enabled, at id 14, which is declared between inputType (7) and
        // option (8). That is why lastPropertyId repeats its uid, 8103643902026452087L.
        fieldBeanBuilder.id(3, 7718888919721445155L).lastPropertyId(14, 8103643902026452087L);
        fieldBeanBuilder.flags(1);
        fieldBeanBuilder.property("id", 6).id(1, 2744459593137091023L).flags(1);
        fieldBeanBuilder.property("uid", 9).id(2, 1237174958769974065L);
        fieldBeanBuilder.property("name", 9).id(3, 4037458468931353691L);
        fieldBeanBuilder.property("key", 9).id(4, 1071402339264696750L);
        fieldBeanBuilder.property("hint", 9).id(5, 2470899054768139781L);
        fieldBeanBuilder.property("type", 9).id(6, 7547511078030037836L);
        fieldBeanBuilder.property("inputType", 9).id(7, 681860648818592596L);
        // enabled shares type code 1 with isSys, so both are stored as the same kind of value.
        fieldBeanBuilder.property("enabled", 1).id(14, 8103643902026452087L);
        fieldBeanBuilder.property("option", 9).id(8, 1553845158312533156L);
        fieldBeanBuilder.property("industry", 9).id(9, 6365313310841141042L);
        fieldBeanBuilder.property("prefix", 9).id(10, 7069733632381974808L);
        fieldBeanBuilder.property("isSys", 1).id(11, 3265363210679073571L);
        fieldBeanBuilder.property("createTime", 6).id(12, 3993930972546445975L);
        fieldBeanBuilder.property("updateTime", 6).id(13, 2619784661639267110L);
        fieldBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder formBeanBuilder = modelBuilder.entity("FormBean");
        // The highest property is isNoteForName, at id 22. It is declared ninth, after
        // noteFieldKey. A new FormBean property would take id 23, and this call would have to
        // repeat that id and its uid.
        formBeanBuilder.id(4, 8703317409111284407L).lastPropertyId(22, 5274490474268577189L);
        formBeanBuilder.flags(1);
        formBeanBuilder.property("id", 6).id(1, 4179659570581269877L).flags(1);
        formBeanBuilder.property("uniqueId", 6).id(2, 8045840117538781718L);
        formBeanBuilder.property("parentId", 6).id(3, 6733212867450549989L);
        formBeanBuilder.property("remoteId", 6).id(4, 6215524984253497804L);
        formBeanBuilder.property("pid", 9).id(5, 5550888210229902861L);
        formBeanBuilder.property("uid", 9).id(6, 7482424250132213185L);
        formBeanBuilder.property("name", 9).id(7, 5744622600168799541L);
        formBeanBuilder.property("template", 9).id(8, 5241508698444864877L);
        formBeanBuilder.property("noteFieldKey", 9).id(9, 8283745104456817520L);
        // isNoteForName has type code 5, like count and status, not code 1 like the other
        // is-prefixed fields in this block. Its binding must use the same code.
        formBeanBuilder.property("isNoteForName", 5).id(22, 5274490474268577189L);
        formBeanBuilder.property("shape", 9).id(10, 9179354908191271484L);
        formBeanBuilder.property("count", 5).id(11, 7998233046653718477L);
        formBeanBuilder.property("isSelect", 1).id(12, 5508337213881399874L);
        formBeanBuilder.property("isShowNote", 1).id(13, 8372085265740423385L);
        formBeanBuilder.property("isDefault", 1).id(14, 2048296600361488352L);
        formBeanBuilder.property("defaultData", 9).id(15, 2830138630132468989L);
        formBeanBuilder.property("isJoint", 1).id(16, 7668285776791160756L);
        formBeanBuilder.property("status", 5).id(17, 7864703812717945901L);
        formBeanBuilder.property("refreshDataTime", 6).id(18, 5543395817733082017L);
        // delete is a property name inside the schema, not a Java identifier, so the keyword clash
        // does not matter here.
        formBeanBuilder.property("delete", 5).id(19, 5330980178484162259L);
        formBeanBuilder.property("createTime", 6).id(20, 2697256280440141915L);
        formBeanBuilder.property("updateTime", 6).id(21, 1836010253301283831L);
        formBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder formTemplateBeanBuilder = modelBuilder.entity("FormTemplateBean");
        // Property ids run from 1 to 10 in declaration order, so the last line, isDelete, is also
        // the one lastPropertyId repeats.
        formTemplateBeanBuilder.id(5, 356976949622646014L).lastPropertyId(10, 4311781342121924045L);
        formTemplateBeanBuilder.flags(1);
        formTemplateBeanBuilder.property("id", 6).id(1, 7083443932069929618L).flags(1);
        formTemplateBeanBuilder.property("uid", 9).id(2, 8297992637937188966L);
        formTemplateBeanBuilder.property("name", 9).id(3, 183094873610423545L);
        formTemplateBeanBuilder.property("template", 9).id(4, 2232189210225297784L);
        formTemplateBeanBuilder.property("desc", 9).id(5, 142518010743747903L);
        formTemplateBeanBuilder.property("industry", 9).id(6, 1391737579945867306L);
        formTemplateBeanBuilder.property("shape", 9).id(7, 7208033798052966050L);
        formTemplateBeanBuilder.property("createTime", 6).id(8, 257716622240974179L);
        formTemplateBeanBuilder.property("updateTime", 6).id(9, 7162180452564915266L);
        formTemplateBeanBuilder.property("isDelete", 5).id(10, 4311781342121924045L);
        formTemplateBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder geometryBeanBuilder = modelBuilder.entity("GeometryBean");
        // There are seventeen properties, numbered in order. Only parentId, at id 12, carries an
        // index id, and it is the first of the three indexes counted by lastIndexId.
        geometryBeanBuilder.id(6, 4134474905909711583L).lastPropertyId(17, 4662504666578817376L);
        geometryBeanBuilder.flags(1);
        geometryBeanBuilder.property("id", 6).id(1, 9186659845931279333L).flags(1);
        geometryBeanBuilder.property("uid", 9).id(2, 431840857249370102L);
        geometryBeanBuilder.property("geometry", 9).id(3, 4607225464491874987L);
        geometryBeanBuilder.property("style", 9).id(4, 844761176819620253L);
        geometryBeanBuilder.property("name", 9).id(5, 5083631784761648998L);
        // length and area share type code 8, which differs from the code 6 used for ids and
        // timestamps.
        geometryBeanBuilder.property("length", 8).id(6, 536937474066263021L);
        geometryBeanBuilder.property("area", 8).id(7, 513524309944129628L);
        geometryBeanBuilder.property("shape", 9).id(8, 1887854057171443136L);
        geometryBeanBuilder.property("des", 9).id(9, 3234477805218920363L);
        geometryBeanBuilder.property("createTime", 6).id(10, 3937121846885659828L);
        geometryBeanBuilder.property("updateTime", 6).id(11, 2123423081499337822L);
        // This overload also names a target entity, GeometryBean itself. So parentId links one
        // GeometryBean row to another row of the same entity. Index id (1, 5465416874373556577L)
        // must stay unique among index ids in the model.
        geometryBeanBuilder.property("parentId", "GeometryBean", 11).id(12, 7838673588528874049L).flags(520).indexId(1, 5465416874373556577L);
        geometryBeanBuilder.property("isDir", 1).id(13, 2376377178631992715L);
        geometryBeanBuilder.property("isSelect", 1).id(14, 7649958099356189952L);
        geometryBeanBuilder.property("isExpand", 1).id(15, 951700213932465788L);
        geometryBeanBuilder.property("isShowNote", 1).id(16, 6428798248754501305L);
        geometryBeanBuilder.property("opacity", 5).id(17, 4662504666578817376L);
        geometryBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder importFileBeanBuilder = modelBuilder.entity("ImportFileBean");
        // The highest property here is parentId at id 11, declared last. Its uid,
        // 3794765536665450085L, is the one repeated in lastPropertyId.
        importFileBeanBuilder.id(7, 7428586105119396967L).lastPropertyId(11, 3794765536665450085L);
        importFileBeanBuilder.flags(1);
        importFileBeanBuilder.property("id", 6).id(1, 4115852971920655032L).flags(1);
        importFileBeanBuilder.property("uid", 9).id(2, 9062053460679834583L);
        importFileBeanBuilder.property("name", 9).id(3, 6704781860521701502L);
        importFileBeanBuilder.property("path", 9).id(4, 7012328814751090094L);
        importFileBeanBuilder.property("type", 9).id(5, 5278971004336161514L);
        importFileBeanBuilder.property("isDir", 1).id(6, 7343596420013542125L);
        importFileBeanBuilder.property("isShowNote", 1).id(7, 3904573403217428036L);
        importFileBeanBuilder.property("opacity", 5).id(8, 7588092268009598408L);
        importFileBeanBuilder.property("select", 1).id(9, 2804072495876528920L);
        importFileBeanBuilder.property("createTime", 6).id(10, 3246639296762064535L);
        // Unlike GeometryBean.parentId, this overload passes a second name, "parent", as well as
        // the target entity ImportFileBean. It also uses a different flag value. It takes index id
        // 2, which sits between GeometryBean's 1 and TileBean's 3.
        importFileBeanBuilder.property("parentId", "ImportFileBean", "parent", 11).id(11, 3794765536665450085L).flags(1544).indexId(2, 1689179696134592289L);
        importFileBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder projectBeanBuilder = modelBuilder.entity("ProjectBean");
        // Nineteen properties, numbered in declaration order, end with isOpen at id 19. uniqueId,
        // pid and uid are separate properties with different type codes from the key id.
        projectBeanBuilder.id(8, 6253347833363838150L).lastPropertyId(19, 3868694114566046967L);
        projectBeanBuilder.flags(1);
        projectBeanBuilder.property("id", 6).id(1, 7388054721489190518L).flags(1);
        projectBeanBuilder.property("uniqueId", 6).id(2, 6106482502803280433L);
        projectBeanBuilder.property("pid", 9).id(3, 8969160424968388601L);
        projectBeanBuilder.property("uid", 9).id(4, 1075593400430623290L);
        projectBeanBuilder.property("code", 9).id(5, 7646350451429981094L);
        projectBeanBuilder.property("desc", 9).id(6, 107945833083868057L);
        projectBeanBuilder.property("notice", 9).id(7, 1525041680467885811L);
        projectBeanBuilder.property("noticeTime", 6).id(8, 6956899508463707245L);
        projectBeanBuilder.property("showLocation", 1).id(9, 6986259302888575596L);
        projectBeanBuilder.property("name", 9).id(10, 4031589757563536590L);
        projectBeanBuilder.property("isJoint", 1).id(11, 235536199545841512L);
        projectBeanBuilder.property("jointId", 9).id(12, 4038058190342628633L);
        projectBeanBuilder.property("isAdmin", 1).id(13, 5150217190822147144L);
        projectBeanBuilder.property("isDefault", 1).id(14, 8761685823676844444L);
        projectBeanBuilder.property("status", 5).id(15, 8405188401348021255L);
        projectBeanBuilder.property("delete", 5).id(16, 4397798906973233743L);
        projectBeanBuilder.property("createTime", 6).id(17, 3168281326542304943L);
        projectBeanBuilder.property("updateTime", 6).id(18, 5229588867251734629L);
        projectBeanBuilder.property("isOpen", 1).id(19, 3868694114566046967L);
        projectBeanBuilder.entityDone();
        // The block has thirteen properties and no index. Unlike most entities in this model, its
        // id property uses a different flag value.
        ModelBuilder.EntityBuilder projectMemberBeanBuilder = modelBuilder.entity("ProjectMemberBean");
        projectMemberBeanBuilder.id(9, 7827659683708875419L).lastPropertyId(13, 8630950014902047132L);
        projectMemberBeanBuilder.flags(1);
        // The flag on id is 129 rather than the 1 used by most other entities. Whatever the entity
        // binding expects about how ids are assigned must match this value.
        projectMemberBeanBuilder.property("id", 6).id(1, 3263436300115649048L).flags(129);
        projectMemberBeanBuilder.property("pid", 9).id(2, 2445038035180718857L);
        projectMemberBeanBuilder.property("uid", 9).id(3, 5037013105174867449L);
        projectMemberBeanBuilder.property("name", 9).id(4, 1455797460594056141L);
        projectMemberBeanBuilder.property("role", 9).id(5, 5125870280908986597L);
        projectMemberBeanBuilder.property("showLocation", 1).id(6, 1234701407415331292L);
        projectMemberBeanBuilder.property("color", 9).id(7, 4991986350583949567L);
        projectMemberBeanBuilder.property("jointId", 9).id(8, 8580254743047236405L);
        projectMemberBeanBuilder.property("avatarSquare", 9).id(9, 7628689890996400882L);
        projectMemberBeanBuilder.property("avatarCircle", 9).id(10, 5891312539056362493L);
        projectMemberBeanBuilder.property("geometry", 9).id(11, 1834081467330176619L);
        projectMemberBeanBuilder.property("createTime", 6).id(12, 5088493715803233245L);
        projectMemberBeanBuilder.property("updateTime", 6).id(13, 8630950014902047132L);
        projectMemberBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder recordBeanBuilder = modelBuilder.entity("RecordBean");
        // The highest property is updateTime at id 19. fid and parentId are plain values with type
        // code 6 and no target entity. They are not indexed, and nothing in this schema links them
        // to other entities.
        recordBeanBuilder.id(10, 1994438256290700475L).lastPropertyId(19, 224303891324807250L);
        recordBeanBuilder.flags(1);
        recordBeanBuilder.property("id", 6).id(1, 7625713609358257654L).flags(1);
        recordBeanBuilder.property("uniqueId", 6).id(2, 1294113143328182097L);
        recordBeanBuilder.property("parentId", 6).id(3, 2844979613206534523L);
        recordBeanBuilder.property("remoteId", 6).id(4, 1324603775379559975L);
        recordBeanBuilder.property("fid", 6).id(5, 317956172524564398L);
        recordBeanBuilder.property("pid", 9).id(6, 9013658499961879922L);
        recordBeanBuilder.property("uid", 9).id(7, 4626542388889324017L);
        recordBeanBuilder.property("geometry", 9).id(8, 5222822709980216054L);
        recordBeanBuilder.property("style", 9).id(9, 2024239251646210651L);
        recordBeanBuilder.property("data", 9).id(10, 4951861538367245763L);
        recordBeanBuilder.property("name", 9).id(11, 7087155872521869997L);
        recordBeanBuilder.property("shape", 9).id(12, 9169033401861998186L);
        recordBeanBuilder.property("size", 6).id(13, 4555639910062774797L);
        recordBeanBuilder.property("status", 5).id(14, 8335861209812523241L);
        recordBeanBuilder.property("delete", 5).id(15, 5707193361409881217L);
        recordBeanBuilder.property("annotationCount", 5).id(16, 5210882679174038562L);
        recordBeanBuilder.property("annotationUnreadCount", 5).id(17, 8223867140597544128L);
        recordBeanBuilder.property("createTime", 6).id(18, 8856291697137358649L);
        recordBeanBuilder.property("updateTime", 6).id(19, 224303891324807250L);
        recordBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder recordResBeanBuilder = modelBuilder.entity("RecordResBean");
        // This is the smallest entity: an id plus two text properties. lastPropertyId repeats the
        // id and uid of path.
        recordResBeanBuilder.id(11, 5064343385340302623L).lastPropertyId(3, 5558752366646743572L);
        recordResBeanBuilder.flags(1);
        recordResBeanBuilder.property("id", 6).id(1, 3220707631511227537L).flags(1);
        recordResBeanBuilder.property("url", 9).id(2, 5324101677039665433L);
        recordResBeanBuilder.property("path", 9).id(3, 5558752366646743572L);
        recordResBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder routeRecordBuilder = modelBuilder.entity("RouteRecord");
        // Eighteen properties, with isSelect last at id 18. Here parentId, at id 3, is a plain
        // value with no target entity and no index, unlike the parentId properties of GeometryBean
        // and ImportFileBean.
        routeRecordBuilder.id(12, 6574358830013666423L).lastPropertyId(18, 1650866650400862036L);
        routeRecordBuilder.flags(1);
        routeRecordBuilder.property("id", 6).id(1, 6447958065489417543L).flags(1);
        routeRecordBuilder.property("uid", 9).id(2, 7947363073114327328L);
        routeRecordBuilder.property("parentId", 6).id(3, 1971614249314737078L);
        routeRecordBuilder.property("name", 9).id(4, 4035083743701991648L);
        routeRecordBuilder.property("desc", 9).id(5, 1753863580472252344L);
        routeRecordBuilder.property("startAddress", 9).id(6, 628665918826713563L);
        routeRecordBuilder.property("endAddress", 9).id(7, 7529673723786196080L);
        // distance, maxSpeed and maxAltitude share type code 8. duration shares code 6 with
        // createTime.
        routeRecordBuilder.property("distance", 8).id(8, 1199803284240772462L);
        routeRecordBuilder.property("duration", 6).id(9, 4423562607449953506L);
        routeRecordBuilder.property("createTime", 6).id(10, 1764860530482002905L);
        routeRecordBuilder.property("maxSpeed", 8).id(11, 3751304109480528873L);
        routeRecordBuilder.property("maxAltitude", 8).id(12, 3530828693033202021L);
        routeRecordBuilder.property("traceType", 9).id(13, 7702257782670903836L);
        routeRecordBuilder.property("remark", 9).id(14, 1361120430251339322L);
        routeRecordBuilder.property("routeGpxPath", 9).id(15, 476562757684095380L);
        routeRecordBuilder.property("style", 9).id(16, 9030204427078248395L);
        routeRecordBuilder.property("isDir", 1).id(17, 6907862374680898902L);
        routeRecordBuilder.property("isSelect", 1).id(18, 1650866650400862036L);
        routeRecordBuilder.entityDone();
        ModelBuilder.EntityBuilder tileBeanBuilder = modelBuilder.entity("TileBean");
        // Tiles are stored with their x, y and z values, a url, raw bytes and a download marker.
        // url is the only indexed property, so lookups by url can use index 3 instead of scanning.
        tileBeanBuilder.id(13, 3642215100183931972L).lastPropertyId(8, 915928797201341951L);
        tileBeanBuilder.flags(1);
        tileBeanBuilder.property("id", 6).id(1, 9096583215803207453L).flags(1);
        tileBeanBuilder.property("x", 5).id(2, 6634317971589037389L);
        tileBeanBuilder.property("y", 5).id(3, 767794371069674422L);
        tileBeanBuilder.property("z", 5).id(4, 2855018778543963978L);
        // Index id (3, 2342265143539656448L) is the highest in the model, and it is the pair
        // repeated by lastIndexId. Adding another index means taking id 4 and updating that line.
        tileBeanBuilder.property("url", 9).id(5, 8796524715621984956L).flags(2048).indexId(3, 2342265143539656448L);
        // bytes is the only property in the model with type code 23, so its binding must map to
        // that code.
        tileBeanBuilder.property("bytes", 23).id(6, 5035861401338669036L);
        tileBeanBuilder.property("isDownload", 1).id(7, 6136547009761884282L);
        // parent here is a text property with no target entity or index. It is unrelated to the
        // parent name given on ImportFileBean.parentId.
        tileBeanBuilder.property("parent", 9).id(8, 915928797201341951L);
        tileBeanBuilder.entityDone();
        ModelBuilder.EntityBuilder trackPointBuilder = modelBuilder.entity("TrackPoint");
        // Eight properties, numbered in order. A new property would take id 9, and this call would
        // become lastPropertyId(9, uid of the new property).
        trackPointBuilder.id(14, 4831721493529288524L).lastPropertyId(8, 6900350448125844513L);
        trackPointBuilder.flags(1);
        trackPointBuilder.property("id", 6).id(1, 7752713849401300033L).flags(1);
        trackPointBuilder.property("uid", 9).id(2, 7194536644769026624L);
        trackPointBuilder.property("lon", 8).id(3, 8535127122946342666L);
        trackPointBuilder.property("lat", 8).id(4, 6461377724618801467L);
        trackPointBuilder.property("ele", 8).id(5, 661297257005002031L);
        trackPointBuilder.property("speed", 8).id(6, 4960073474463837949L);
        trackPointBuilder.property("time", 6).id(7, 9079298605724268142L);
        trackPointBuilder.property("address", 9).id(8, 6900350448125844513L);
        trackPointBuilder.entityDone();
        ModelBuilder.EntityBuilder userBuilder = modelBuilder.entity("User");
        // This id and uid pair is exactly what lastEntityId repeats at the top of the method. That
        // confirms User holds the highest entity id, 15.
        userBuilder.id(15, 5447947242860245931L).lastPropertyId(4, 3286035232105450804L);
        userBuilder.flags(1);
        // The id flag is 3, unlike the 1 on most entities and the 129 on ProjectMemberBean. The
        // binding's handling of the id must agree with it.
        userBuilder.property("id", 6).id(1, 2441968797945307280L).flags(3);
        userBuilder.property("userId", 9).id(2, 276863028347910575L);
        userBuilder.property("userName", 9).id(3, 6445974173306463739L);
        userBuilder.property("age", 5).id(4, 3286035232105450804L);
        userBuilder.entityDone();
        // The serialized model is returned to builder(), which passes it to the BoxStoreBuilder
        // constructor. Every entityDone() must already have run before this call.
        return modelBuilder.build();
    }

}
