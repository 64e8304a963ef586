# Generates src/main/db/tordeno.sql and stubs/server/content/city_<id>.xml from one data set: python3 tools/content_data.py
import os
from xml.sax.saxutils import escape
ROOT='/work/main'
IMG='http://127.0.0.1:8765/images/'
countries=[(31,'Brasil','Brazil'),(164,'Portugal','Portugal'),(63,'España','Spain'),(70,'France','France'),(106,'Italia','Italy'),(167,'United Kingdom','United Kingdom')]
states=[(19,'Rio de Janeiro',31),(25,'São Paulo',31),(5,'Bahia',31),(13,'Minas Gerais',31),(7,'Distrito Federal',31),(301,'Lisboa',164)]
# id, name, state, lat, lng, poi, description, geo, radius, enabled, public_transit
cities=[(1,'Salvador',5,-12.9714,-38.5014,'Pelourinho','Colonial old town by the sea','Northeast Brazil',50,1,0),
 (2,'Brasília',7,-15.7939,-47.8828,'Esplanada dos Ministérios','Planned modernist capital','Central Brazil',50,1,0),
 (3,'Rio de Janeiro',19,-22.9068,-43.1729,'Centro','Beaches, mountains and samba','Southeast Brazil',50,1,1),
 (4,'Belo Horizonte',13,-19.9167,-43.9345,'Praça da Liberdade','Food and architecture','Southeast Brazil',50,1,0),
 (5,'São Paulo',25,-23.5505,-46.6333,'Praça da Sé','Museums, food and nightlife','Southeast Brazil',50,1,1),
 (6,'Lisbon',301,38.7223,-9.1393,'Baixa','Hills, trams and viewpoints','Portugal',50,1,1)]
rtypes=[(1,'Brazilian'),(2,'Seafood'),(3,'Italian'),(4,'Japanese'),(5,'Steakhouse'),(6,'Vegetarian'),(7,'Café and bakery')]
acats=[(1,'Beaches'),(2,'Museums'),(3,'Parks and nature'),(4,'Viewpoints'),(5,'Historic sites'),(6,'Shopping')]
atypes=[(1,'Hotel'),(2,'Hostel'),(3,'Apartment')]
prices=[(1,'$ - up to R$ 40'),(2,'$$ - R$ 40 to R$ 90'),(3,'$$$ - R$ 90 to R$ 180'),(4,'$$$$ - above R$ 180')]
districts=[(101,'Copacabana',3,-22.9711,-43.1863),(102,'Ipanema',3,-22.9838,-43.2096),(103,'Centro',3,-22.9035,-43.1780),(104,'Lapa and Santa Teresa',3,-22.9150,-43.1850),(105,'Botafogo and Urca',3,-22.9510,-43.1800),(106,'Tijuca',3,-22.9330,-43.2400),
 (111,'Centro',5,-23.5475,-46.6361),(112,'Jardins and Paulista',5,-23.5640,-46.6600),(113,'Vila Madalena',5,-23.5550,-46.6900),(114,'Ibirapuera and Moema',5,-23.5900,-46.6600)]
# common place tuple: id, city, name, description, lat, lng, district, address, phone, rating, reviews, low_rate, extra(dict)
R=[(1001,3,'Confeitaria Colombo','Belle Époque tea room from 1894 with pastries and Brazilian lunch.',-22.9055,-43.1769,103,'Rua Gonçalves Dias 32, Centro','+55 21 2505-1500',4.5,1820,35.0,dict(price=2,types=[7,1])),
 (1002,3,'Churrascaria Palace','Classic rodízio steakhouse a block from Copacabana beach.',-22.9672,-43.1838,101,'Rua Rodolfo Dantas 16, Copacabana','+55 21 2541-5898',4.3,2410,150.0,dict(price=4,types=[5,1])),
 (1003,3,'Zazá Bistrô Tropical','Colourful Ipanema bistro with fish and vegetarian dishes.',-22.9848,-43.2023,102,'Rua Joana Angélica 40, Ipanema','+55 21 2247-9101',4.4,980,70.0,dict(price=3,types=[2,6])),
 (1101,5,'Mercado Municipal','Market hall famous for its mortadella sandwich and pastel.',-23.5417,-46.6297,111,'Rua da Cantareira 306, Centro','+55 11 3313-3365',4.6,5200,30.0,dict(price=1,types=[1,7])),
 (1102,5,'Bráz Pizzaria','São Paulo style pizza baked in a wood oven.',-23.5614,-46.6870,113,'Rua Vupabussu 271, Pinheiros','+55 11 3037-7975',4.5,3100,80.0,dict(price=3,types=[3])),
 (1103,5,'Aizomê','Japanese restaurant near Avenida Paulista.',-23.5660,-46.6570,112,'Alameda Fernão Cardim 39, Jardins','+55 11 3251-5157',4.4,640,120.0,dict(price=4,types=[4]))]
A=[(2001,3,'Christ the Redeemer','Art Deco statue on top of Corcovado with views over the whole city.',-22.9519,-43.2105,106,'Parque Nacional da Tijuca','+55 21 2558-1329',4.8,52000,0.0,dict(price=2,cats=[4,5],mind=90,maxd=180)),
 (2002,3,'Sugarloaf Mountain','Cable car to the granite peak at the mouth of Guanabara Bay.',-22.9486,-43.1566,105,'Av. Pasteur 520, Urca','+55 21 2546-8400',4.7,41000,0.0,dict(price=3,cats=[4,3],mind=120,maxd=180)),
 (2003,3,'Copacabana Beach','Four kilometres of sand along the Avenida Atlântica promenade.',-22.9711,-43.1822,101,'Av. Atlântica, Copacabana','',4.6,38000,0.0,dict(price=0,cats=[1],mind=60,maxd=240)),
 (2004,3,'Museum of Tomorrow','Science museum on the renovated port waterfront.',-22.8944,-43.1797,103,'Praça Mauá 1, Centro','+55 21 3812-1812',4.5,15000,0.0,dict(price=1,cats=[2],mind=90,maxd=150)),
 (2101,5,'Ibirapuera Park','The city park with museums, lakes and the Oca.',-23.5874,-46.6576,114,'Av. Pedro Álvares Cabral, Vila Mariana','',4.8,60000,0.0,dict(price=0,cats=[3],mind=60,maxd=240)),
 (2102,5,'MASP','Art museum raised on four red pillars over Avenida Paulista.',-23.5614,-46.6559,112,'Av. Paulista 1578, Bela Vista','+55 11 3149-5959',4.6,30000,0.0,dict(price=2,cats=[2],mind=90,maxd=180)),
 (2103,5,'Pinacoteca','Brazilian art in a restored 1900 building next to Luz park.',-23.5343,-46.6339,111,'Praça da Luz 2, Luz','+55 11 3324-1000',4.7,18000,0.0,dict(price=1,cats=[2,5],mind=60,maxd=120))]
H=[(3001,3,'Copacabana Palace','Landmark 1923 hotel on the beachfront.',-22.9669,-43.1786,101,'Av. Atlântica 1702, Copacabana','+55 21 2548-7070',4.7,6200,1500.0,dict(stars=10,maxr=4200.0,currency='BRL',typ=1)),
 (3002,3,'Ipanema Beach House','Friendly hostel with a pool, two blocks from the beach.',-22.9846,-43.2008,102,'Rua Barão da Torre 485, Ipanema','+55 21 3202-2693',4.3,1900,90.0,dict(stars=4,maxr=380.0,currency='BRL',typ=2)),
 (3101,5,'Hotel Unique','Design hotel shaped like a ship, with a rooftop bar.',-23.5826,-46.6667,114,'Av. Brigadeiro Luís Antônio 4700, Jardim Paulista','+55 11 3055-4700',4.6,3100,1100.0,dict(stars=10,maxr=3000.0,currency='BRL',typ=1)),
 (3102,5,'Ibis Paulista','Simple hotel on Avenida Paulista by the metro.',-23.5617,-46.6552,112,'Av. Paulista 2355, Bela Vista','+55 11 3523-3000',4.2,8400,220.0,dict(stars=6,maxr=420.0,currency='BRL',typ=1))]
N=[(4001,3,'Rio Scenarium','Three floors of antiques, samba and choro in Lapa.',-22.9079,-43.1829,104,'Rua do Lavradio 20, Centro','+55 21 3147-9000',4.5,7800,60.0,dict(price=2)),
 (4002,3,'Bar do Mineiro','Santa Teresa bar known for feijoada and cold beer.',-22.9190,-43.1860,104,'Rua Paschoal Carlos Magno 99, Santa Teresa','+55 21 2221-9227',4.4,2900,40.0,dict(price=2)),
 (4101,5,'Bar Brahma','Historic bar at the corner of Ipiranga and São João with live music.',-23.5436,-46.6413,111,'Av. São João 677, Centro','+55 11 3367-3600',4.3,9100,60.0,dict(price=2)),
 (4102,5,'Skye Bar','Rooftop bar on Hotel Unique with views over the city.',-23.5827,-46.6668,114,'Av. Brigadeiro Luís Antônio 4700, Jardim Paulista','+55 11 3055-4702',4.5,2600,90.0,dict(price=3))]
T=[(5001,3,'Favela walking tour','Guided walk through Rocinha with a local guide.',-22.9885,-43.2486,0,'Meeting point at Rocinha metro','+55 21 99999-0001',4.7,1500,90.0,dict(start='09:00',dur=180,currency='BRL',maxr=120.0,hl='Local guide, small groups, community project')),
 (5002,3,'Tijuca Forest hike','Half-day hike to Pico da Tijuca in the urban rain forest.',-22.9584,-43.2771,0,'Praça Afonso Viseu, Alto da Boa Vista','+55 21 99999-0002',4.8,900,150.0,dict(start='08:00',dur=300,currency='BRL',maxr=220.0,hl='Rain forest, waterfalls, summit view')),
 (5101,5,'Historic downtown walk','Walk from Pátio do Colégio to the Municipal Theatre.',-23.5505,-46.6333,0,'Praça da Sé','+55 11 99999-0003',4.5,700,60.0,dict(start='10:00',dur=150,currency='BRL',maxr=80.0,hl='Cathedral, Municipal Theatre, Martinelli building')),
 (5102,5,'Street art tour','Beco do Batman and the murals of Vila Madalena.',-23.5567,-46.6887,0,'Rua Gonçalo Afonso, Vila Madalena','+55 11 99999-0004',4.6,1100,70.0,dict(start='14:00',dur=120,currency='BRL',maxr=100.0,hl='Beco do Batman, graffiti artists, cafés'))]
def sched(pid,kind):
    if kind=='night': return [(pid*10+d,pid,d,None,None,None,None,'20:00','03:00') for d in (4,5,6,7)]
    if kind=='tour': return [(pid*10+d,pid,d,'09:00','12:00','14:00','17:00',None,None) for d in range(1,7)]
    if kind=='rest': return [(pid*10+d,pid,d,None,None,'12:00','15:00','19:00','23:00') for d in range(1,8)]
    return [(pid*10+d,pid,d,'09:00','12:00','12:00','18:00',None,None) for d in range(1,8)]
def images(pid): return [(pid*10+1,pid,IMG+'%d_1.png'%pid,IMG+'%d_1_thumb.png'%pid),(pid*10+2,pid,IMG+'%d_2.png'%pid,IMG+'%d_2_thumb.png'%pid)]
# translations: (id, object_id, attr, lang, content_type, text)
tr=[]; tid=[1]
def T_(obj,attr,ct,text):
    tr.append((tid[0],obj,attr,'en',ct,text)); tid[0]+=1
for i,n in rtypes: T_(i,'name','restauranttype',n)
for i,n in acats: T_(i,'name','attractioncategory',n)
for c in cities: T_(c[0],'name','city',c[1])
for i,n,en in countries: T_(i,'nombre','pais',en)
for s in states: T_(s[0],'nombre','estado',s[1])
for p in A: T_(p[0],'name','attraction',p[2])
for p in T: T_(p[0],'name','tour',p[2])
for kind,L in (('restaurant',R),('attraction',A),('accommodation',H),('nightlife',N),('tour',T)):
    for p in L: T_(p[0],'description',kind,p[3])
for p in T: T_(p[0],'highlights','tour',p[12]['hl'])
def q(v):
    if v is None: return 'NULL'
    if isinstance(v,bool): return '1' if v else '0'
    if isinstance(v,(int,float)): return repr(v)
    assert ';' not in v and '\n' not in v
    return "'"+v.replace("'","''")+"'"
def ins(t,cols,vals): return 'INSERT INTO %s (%s) VALUES (%s);'%(t,', '.join(cols),', '.join(q(v) for v in vals))
out=[]
out.append('-- Content database of the app: schema and rows. The build runs it (Ant <sql>, sqlite-jdbc) and zips the')
out.append('-- result as assets/tordeno.zip. One statement per line. Made by tools/content_data.py, which also writes')
out.append('-- the same places as the server city content (stubs/server/content/city_<id>.xml).')
out.append('PRAGMA user_version = 5;')
ddl='''CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE resources_restaurant (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, city_id INTEGER, latitud REAL, longitud REAL, logical_delete INTEGER, price INTEGER, url TEXT, email TEXT, phone TEXT, cellphone TEXT, address TEXT, district INTEGER, subway TEXT, snapshot TEXT, url_provider TEXT, booking_allowed INTEGER, url_booking TEXT, phone_booking TEXT, rating REAL, number_of_reviews INTEGER, low_rate REAL, popularity INTEGER);
CREATE TABLE resources_attraction (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, city_id INTEGER, latitud REAL, longitud REAL, logical_delete INTEGER, price INTEGER, url TEXT, email TEXT, phone TEXT, cellphone TEXT, address TEXT, district INTEGER, subway TEXT, snapshot TEXT, url_provider TEXT, booking_allowed INTEGER, url_booking TEXT, phone_booking TEXT, rating REAL, number_of_reviews INTEGER, low_rate REAL, popularity INTEGER, min_duration INTEGER, max_duration INTEGER);
CREATE TABLE resources_accommodation (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, city_id INTEGER, latitud REAL, longitud REAL, logical_delete INTEGER, url TEXT, email TEXT, phone TEXT, cellphone TEXT, address TEXT, district INTEGER, subway TEXT, snapshot TEXT, url_provider TEXT, booking_allowed INTEGER, url_booking TEXT, phone_booking TEXT, rating REAL, number_of_reviews INTEGER, low_rate REAL, popularity INTEGER, max_rate REAL, currency TEXT, star_rating INTEGER, type_id INTEGER);
CREATE TABLE resources_tour (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, city_id INTEGER, latitud REAL, longitud REAL, logical_delete INTEGER, url TEXT, email TEXT, phone TEXT, cellphone TEXT, address TEXT, subway TEXT, snapshot TEXT, url_provider TEXT, url_booking TEXT, phone_booking TEXT, rating REAL, number_of_reviews INTEGER, low_rate REAL, popularity INTEGER, highlights TEXT, start_time TEXT, duration INTEGER, currency TEXT, max_rate REAL);
CREATE TABLE resources_nightlife (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, city_id INTEGER, latitud REAL, longitud REAL, logical_delete INTEGER, price INTEGER, url TEXT, email TEXT, phone TEXT, cellphone TEXT, address TEXT, district INTEGER, subway TEXT, snapshot TEXT, url_provider TEXT, booking_allowed INTEGER, url_booking TEXT, phone_booking TEXT, rating REAL, number_of_reviews INTEGER, low_rate REAL, popularity INTEGER);
CREATE TABLE resources_district (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, city_id INTEGER, latitud REAL, longitud REAL, logical_delete INTEGER);
CREATE TABLE resources_country (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE resources_state (_id INTEGER PRIMARY KEY, name TEXT, country_id INTEGER);
CREATE TABLE City (_id INTEGER PRIMARY KEY, name TEXT, state_id INTEGER, latitude REAL, longitude REAL, point_of_interest TEXT, description TEXT, geographic_location TEXT, valid_radius INTEGER, enabled INTEGER, downloaded INTEGER DEFAULT 0, public_transit INTEGER DEFAULT 0);
CREATE TABLE resources_images (_id INTEGER PRIMARY KEY, resource_id INTEGER, url_image TEXT, url_thumbnail TEXT, provider_id INTEGER);
CREATE TABLE resources_schedule (_id INTEGER PRIMARY KEY, resource_id INTEGER, weekday INTEGER, start_morning TEXT, end_morning TEXT, start_afternoon TEXT, end_afternoon TEXT, start_evening TEXT, end_evening TEXT);
CREATE TABLE translations (_id INTEGER PRIMARY KEY, object_id INTEGER, attribute_name TEXT, lang TEXT, content_type TEXT, translation TEXT);
CREATE TABLE resources_restaurant_type (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER);
CREATE TABLE resources_restaurant_types (restaurant_id INTEGER, type_id INTEGER);
CREATE TABLE resources_attraction_category (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER, enabled INTEGER);
CREATE TABLE resources_attraction_categories (attraction_id INTEGER, category_id INTEGER);
CREATE TABLE resources_accommodation_type (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER);
CREATE TABLE resources_price (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER);
CREATE TABLE User (_id INTEGER PRIMARY KEY, first_name TEXT, last_name TEXT, password TEXT, email TEXT, phone TEXT, facebook_id TEXT, access_token TEXT, url_picture TEXT);
CREATE TABLE user_roles (user_id INTEGER, city_id INTEGER, type TEXT);
CREATE TABLE user_preferences (_id INTEGER PRIMARY KEY, user_id INTEGER);
CREATE TABLE user_preferences_favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_preferences_id INTEGER, resource_id INTEGER, modified INTEGER, logical_delete INTEGER, sync_status INTEGER);
CREATE TABLE user_preferences_restaurant_type (user_preferences_id INTEGER, restaurant_type_id INTEGER);
CREATE TABLE user_preferences_attraction_category (user_preferences_id INTEGER, attraction_category_id INTEGER, interest INTEGER);
CREATE TABLE trip (_id INTEGER PRIMARY KEY, user_id INTEGER, city_id INTEGER, registration_date TEXT, code TEXT, name TEXT, arrival_date TEXT, departure_date TEXT, trip_days INTEGER, accommodation_trip_id INTEGER, last_modification TEXT, logical_delete INTEGER, sync_status INTEGER, intensity INTEGER, visualizations INTEGER DEFAULT (0));
CREATE TABLE trip_accommodation (_id INTEGER PRIMARY KEY AUTOINCREMENT, register_date TEXT, accommodation_address TEXT, accommodation_coordinates TEXT, accommodation_id INTEGER, checkin_time TEXT, checkout_time TEXT, is_needed INTEGER);
CREATE TABLE trip_day (_id INTEGER PRIMARY KEY AUTOINCREMENT, day_number INTEGER, date TEXT, trip_id INTEGER, sync_status INTEGER);
CREATE TABLE trip_day_activity (_id INTEGER PRIMARY KEY AUTOINCREMENT, day_id INTEGER, action TEXT, resource_id INTEGER, start_time TEXT, duration INTEGER, type TEXT);
CREATE TABLE trip_day_restaurant (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, trip_id INTEGER, day_id INTEGER, restaurant_id INTEGER, start_time TEXT);
CREATE INDEX idx_translations_lookup ON translations (lang, attribute_name, content_type);
CREATE INDEX idx_images_resource ON resources_images (resource_id);
CREATE INDEX idx_schedule_resource ON resources_schedule (resource_id);'''
out+=ddl.split('\n')
out.append(ins('android_metadata',['locale'],['en_US']))
for i,n,en in countries: out.append(ins('resources_country',['_id','name'],[i,n]))
for s in states: out.append(ins('resources_state',['_id','name','country_id'],list(s)))
for c in cities: out.append(ins('City',['_id','name','state_id','latitude','longitude','point_of_interest','description','geographic_location','valid_radius','enabled','downloaded','public_transit'],[c[0],c[1],c[2],c[3],c[4],c[5],c[6],c[7],c[8],c[9],0,c[10]]))
for i,n in rtypes: out.append(ins('resources_restaurant_type',['_id','name','logical_delete'],[i,n,0]))
for i,n in acats: out.append(ins('resources_attraction_category',['_id','name','logical_delete','enabled'],[i,n,0,1]))
for i,n in atypes: out.append(ins('resources_accommodation_type',['_id','name','logical_delete'],[i,n,0]))
for i,n in prices: out.append(ins('resources_price',['_id','name','logical_delete'],[i,n,0]))
for d in districts: out.append(ins('resources_district',['_id','name','description','city_id','latitud','longitud','logical_delete'],[d[0],d[1],None,d[2],d[3],d[4],0]))
base=['_id','name','description','city_id','latitud','longitud','logical_delete']
def bv(p): return [p[0],p[2],p[3],p[1],p[4],p[5],0]
def web(p): return 'http://www.example.com/place/%d'%p[0]
for p in R:
    out.append(ins('resources_restaurant',base+['price','url','email','phone','cellphone','address','district','subway','snapshot','url_provider','booking_allowed','url_booking','phone_booking','rating','number_of_reviews','low_rate','popularity'],
      bv(p)+[p[12]['price'],web(p),None,p[8],None,p[7],p[6],None,IMG+'%d_1_thumb.png'%p[0],None,0,None,None,p[9],p[10],p[11],p[10]]))
    for t in p[12]['types']: out.append(ins('resources_restaurant_types',['restaurant_id','type_id'],[p[0],t]))
for p in A:
    e=p[12]
    out.append(ins('resources_attraction',base+['price','url','email','phone','cellphone','address','district','subway','snapshot','url_provider','booking_allowed','url_booking','phone_booking','rating','number_of_reviews','low_rate','popularity','min_duration','max_duration'],
      bv(p)+[e['price'],web(p),None,p[8] or None,None,p[7],p[6],None,IMG+'%d_1_thumb.png'%p[0],None,0,None,None,p[9],p[10],p[11],p[10],e['mind'],e['maxd']]))
    for c in e['cats']: out.append(ins('resources_attraction_categories',['attraction_id','category_id'],[p[0],c]))
for p in H:
    e=p[12]
    out.append(ins('resources_accommodation',base+['url','email','phone','cellphone','address','district','subway','snapshot','url_provider','booking_allowed','url_booking','phone_booking','rating','number_of_reviews','low_rate','popularity','max_rate','currency','star_rating','type_id'],
      bv(p)+[web(p),None,p[8],None,p[7],p[6],None,IMG+'%d_1_thumb.png'%p[0],None,0,None,None,p[9],p[10],p[11],p[10],e['maxr'],e['currency'],e['stars'],e['typ']]))
for p in N:
    out.append(ins('resources_nightlife',base+['price','url','email','phone','cellphone','address','district','subway','snapshot','url_provider','booking_allowed','url_booking','phone_booking','rating','number_of_reviews','low_rate','popularity'],
      bv(p)+[p[12]['price'],web(p),None,p[8],None,p[7],p[6],None,IMG+'%d_1_thumb.png'%p[0],None,0,None,None,p[9],p[10],p[11],p[10]]))
for p in T:
    e=p[12]
    out.append(ins('resources_tour',base+['url','email','phone','cellphone','address','subway','snapshot','url_provider','url_booking','phone_booking','rating','number_of_reviews','low_rate','popularity','highlights','start_time','duration','currency','max_rate'],
      bv(p)+[web(p),None,p[8],None,p[7],None,IMG+'%d_1_thumb.png'%p[0],None,None,None,p[9],p[10],p[11],p[10],e['hl'],e['start'],e['dur'],e['currency'],e['maxr']]))
kinds=[('rest',R),('attr',A),('hotel',H),('night',N),('tour',T)]
for k,L in kinds:
    for p in L:
        for im in images(p[0]): out.append(ins('resources_images',['_id','resource_id','url_image','url_thumbnail','provider_id'],list(im)+[0]))
        for s in sched(p[0],k): out.append(ins('resources_schedule',['_id','resource_id','weekday','start_morning','end_morning','start_afternoon','end_afternoon','start_evening','end_evening'],list(s)))
for t in tr: out.append(ins('translations',['_id','object_id','attribute_name','lang','content_type','translation'],list(t)))
open(ROOT+'/src/main/db/tordeno.sql','w').write('\n'.join(out)+'\n')

# ---- server city content (XmlSyncer format) ----
def el(tag,v):
    if v is None: return ''
    if isinstance(v,bool): v='true' if v else 'false'
    return '<%s>%s</%s>'%(tag,escape(str(v)),tag)
def trans(obj_ids):
    items=[t for t in tr if t[1] in obj_ids]
    return '<Translations>'+''.join('<TransField>'+el('id',t[0])+el('object_id',t[1])+el('attr_name',t[2])+el('lang',t[3])+el('content_type',t[4])+el('translation',t[5])+'</TransField>' for t in items)+'</Translations>'
def ptrans(pid,cts):
    items=[t for t in tr if t[1]==pid and t[4] in cts]
    return '<Translations>'+''.join('<TransField>'+el('id',t[0])+el('object_id',t[1])+el('attr_name',t[2])+el('lang',t[3])+el('content_type',t[4])+el('translation',t[5])+'</TransField>' for t in items)+'</Translations>'
def photos(pid): return '<Photos>'+''.join('<ResourceImage>'+el('id',i[0])+el('resource',i[1])+el('image',i[2])+el('thumbnail',i[3])+'</ResourceImage>' for i in images(pid))+'</Photos>'
def schedules(pid,k): return '<Schedules>'+''.join('<Schedule>'+el('id',s[0])+el('resource',s[1])+el('weekday',s[2])+''.join(el(n,v) for n,v in zip(['start_morning','end_morning','start_afternoon','end_afternoon','start_evening','end_evening'],s[3:]))+'</Schedule>' for s in sched(pid,k))+'</Schedules>'
def place(p): return el('id',p[0])+el('name',p[2])+el('description',p[3])+el('city',p[1])+el('latitude',p[4])+el('longitude',p[5])+el('logical_delete',False)
def common(p): return el('url',web(p))+el('phone',p[8] or None)+el('address',p[7])+el('rating',p[9])+el('number_of_reviews',p[10])+el('low_rate',p[11])+el('snapshot',IMG+'%d_1_thumb.png'%p[0])
def hm(m): return '%d:%02d:00'%(m//60,m%60)
def name_tr(obj,ct): return ''.join('<TransField>'+el('id',t[0])+el('object_id',t[1])+el('attr_name',t[2])+el('lang',t[3])+el('content_type',t[4])+el('translation',t[5])+'</TransField>' for t in tr if t[1]==obj and t[4]==ct)
for cid in (3,5):
    x=['<?xml version="1.0" encoding="UTF-8"?>','<TordenoContent>']
    x.append('<RestaurantTypes>'+''.join('<RestaurantType>'+el('id',i)+el('name',n)+el('logical_delete',False)+'<Translations>'+name_tr(i,'restauranttype')+'</Translations></RestaurantType>' for i,n in rtypes)+'</RestaurantTypes>')
    x.append('<AttractionCategories>'+''.join('<AttractionCategory>'+el('id',i)+el('name',n)+el('logical_delete',False)+el('enabled',True)+'<Translations>'+name_tr(i,'attractioncategory')+'</Translations></AttractionCategory>' for i,n in acats)+'</AttractionCategories>')
    x.append('<AccommodationTypes>'+''.join('<AccommodationType>'+el('id',i)+el('name',n)+el('logical_delete',False)+'</AccommodationType>' for i,n in atypes)+'</AccommodationTypes>')
    c=[c for c in cities if c[0]==cid][0]; s=[s for s in states if s[0]==c[2]][0]; co=[k for k in countries if k[0]==s[2]][0]
    x.append('<Cities><City>'+el('id',c[0])+el('name',c[1])+el('state',c[2])+el('latitude',c[3])+el('longitude',c[4])+el('point_of_interest',c[5])+el('description',c[6])+el('geographical_location',c[7])+el('enabled',True)
      +'<Translations>'+name_tr(c[0],'city')+'</Translations>'
      +'<Estado>'+el('id',s[0])+el('nombre',s[1])+'<Pais>'+el('id',co[0])+el('nombre',co[1])+'<Translations>'+name_tr(co[0],'pais')+'</Translations></Pais><Translations>'+name_tr(s[0],'estado')+'</Translations></Estado></City></Cities>')
    x.append('<Districts>'+''.join('<District>'+el('id',d[0])+el('name',d[1])+el('city',d[2])+el('latitude',d[3])+el('longitude',d[4])+el('logical_delete',False)+'</District>' for d in districts if d[2]==cid)+'</Districts>')
    x.append('<Restaurants>'+''.join('<Restaurant>'+place(p)+common(p)+el('district',p[6])+el('booking_allowed',False)+el('price',p[12]['price'])
       +'<restaurant_types>'+''.join(el('type',t) for t in p[12]['types'])+'</restaurant_types>'+ptrans(p[0],['restaurant'])+photos(p[0])+'</Restaurant>' for p in R if p[1]==cid)+'</Restaurants>')
    x.append('<Attractions>'+''.join('<Attraction>'+place(p)+common(p)+el('district',p[6])+el('booking_allowed',False)+el('price',p[12]['price'])+el('min_duration',hm(p[12]['mind']))+el('max_duration',hm(p[12]['maxd']))
       +'<categories>'+''.join(el('category',t) for t in p[12]['cats'])+'</categories>'+ptrans(p[0],['attraction'])+schedules(p[0],'attr')+photos(p[0])+'</Attraction>' for p in A if p[1]==cid)+'</Attractions>')
    x.append('<Accommodations>'+''.join('<Accommodation>'+place(p)+common(p)+el('district',p[6])+el('booking_allowed',False)+el('star_rating',p[12]['stars'])+el('max_rate',p[12]['maxr'])+el('type_accommodation',p[12]['typ'])
       +ptrans(p[0],['accommodation'])+schedules(p[0],'hotel')+photos(p[0])+'</Accommodation>' for p in H if p[1]==cid)+'</Accommodations>')
    x.append('<Nightlifes>'+''.join('<Nightlife>'+place(p)+common(p)+el('district',p[6])+el('booking_allowed',False)+el('price',p[12]['price'])
       +ptrans(p[0],['nightlife'])+schedules(p[0],'night')+photos(p[0])+'</Nightlife>' for p in N if p[1]==cid)+'</Nightlifes>')
    x.append('<Tours>'+''.join('<Tour>'+place(p)+common(p)+el('district',p[12]['start'])+el('highlights',p[12]['hl'])+el('currency',p[12]['currency'])+el('duration',p[12]['dur'])+el('max_rate',p[12]['maxr'])
       +ptrans(p[0],['tour'])+schedules(p[0],'tour')+photos(p[0])+'</Tour>' for p in T if p[1]==cid)+'</Tours>')
    x.append('</TordenoContent>')
    open(ROOT+'/stubs/server/content/city_%d.xml'%cid,'w').write('\n'.join(x)+'\n')
